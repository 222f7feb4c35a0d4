/*
 * A labeled command holding a fixed integer that it sends, followed by " 0", through the owner's
 * connection handler.
 */
package cn.jalvotia.robber;

import unnamed.CommandEvent;
import unnamed.LabeledCommand;

/**
 * 数字0命令
 */
final class NumberZeroCommand extends LabeledCommand {

    private final int value;
    private final Robber owner;

    NumberZeroCommand(Robber owner, String text, int value) {
        super(text);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onCommand(CommandEvent event) {
        if (Robber.getConnectionHandler(owner) != null) {
            // For a value of 4 the text sent is "4 0"; nothing is sent while there is no handler.
            Robber.getConnectionHandler(owner).sendText(value + " " + "0");
        }
    }
}
