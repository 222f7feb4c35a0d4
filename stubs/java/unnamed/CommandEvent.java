package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Stand-in for the bundled library's command event: the screen a command was chosen on.
 */
public final class CommandEvent {

    public final Displayable displayable;

    public CommandEvent(Displayable displayable) {
        this.displayable = displayable;
    }
}
