/*
 * Echoes a command's arguments back to its sender as one message, joining their string forms with
 * no separator and writing "null" for null values; arguments "a", null and 3 send "anull3".
 */
package com.obretra.bradetix;

public class EchoCommand extends CommandBase<Object> {
    @Override
    protected Object execute(CommandContext2<CommandSender<Object>> context, Arguments arguments) {
        // Senders that cannot receive messages get nothing, and no argument is evaluated.
        if (!context.get().canSendMessage()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arguments.size(); i++) {
            Object value = arguments.get(context, i);
            builder.append(value == null ? "null" : value.toString());
        }
        context.get().sendMessage(builder.toString());
        return null;
    }

    @Override
    public boolean acceptsArgs(int argc) {
        // At least one argument is required.
        return argc > 0;
    }
}
