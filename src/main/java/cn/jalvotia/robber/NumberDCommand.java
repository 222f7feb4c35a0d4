/*
 * A labeled command holding a fixed integer that it sends, followed by " d", through the owner's
 * connection handler.
 */
package cn.jalvotia.robber;

import unnamed.CommandEvent;
import unnamed.LabeledCommand;

/**
 * 数字d命令
 */
final class NumberDCommand extends LabeledCommand {

    private final int value;
    private final Robber owner;

    NumberDCommand(Robber owner, String text, int value) {
        super(text);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onCommand(CommandEvent event) {
        if (Robber.getConnectionHandler(owner) != null) {
            // For a value of 4 the text sent is "4 d"; nothing is sent while there is no handler.
            Robber.getConnectionHandler(owner).sendText(value + " " + "d");
        }
    }
}
