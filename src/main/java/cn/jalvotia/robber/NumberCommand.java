/*
 * A labeled command holding a fixed integer that it sends as decimal text through the owner's
 * connection handler.
 */
package cn.jalvotia.robber;

import unnamed.CommandEvent;
import unnamed.LabeledCommand;

/**
 * 数字命令
 */
final class NumberCommand extends LabeledCommand {
    private final int value;
    private final Robber owner;

    NumberCommand(Robber owner, String text, int value) {
        super(text);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onCommand(CommandEvent event) {
        if (Robber.getConnectionHandler(owner) != null) {
            // value + "" gives the decimal form, so 12 sends "12" and -3 sends "-3"; nothing is
            // sent without a handler.
            Robber.getConnectionHandler(owner).sendText(value + "");
        }
    }
}
