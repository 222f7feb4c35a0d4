/*
 * A labeled command that, when triggered, sends the text "l" through the owner's connection
 * handler.
 */
package cn.jalvotia.robber;

import unnamed.CommandEvent;
import unnamed.LabeledCommand;

/**
 * 发送 "l" 命令
 */
final class LeftCommand extends LabeledCommand {
    private final Robber owner;

    LeftCommand(Robber owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public void onCommand(CommandEvent event) {
        // Does nothing while there is no handler; the handler is looked up again for the send.
        if (Robber.getConnectionHandler(owner) != null) {
            Robber.getConnectionHandler(owner).sendText("l");
        }
    }
}
