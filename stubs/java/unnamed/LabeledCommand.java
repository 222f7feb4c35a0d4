package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Stand-in for the bundled library's command base: a screen command labelled with its text that
 * handles itself when chosen.
 */
public abstract class LabeledCommand extends Command {

    public LabeledCommand(String text) {
        super(text, Command.SCREEN, 1);
    }

    public abstract void onCommand(CommandEvent event);
}
