// Stand-in for Minecraft's entity argument type (intermediary class_2186): reads a player name or @a, @p, @s.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
    private static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.player"));

    // players
    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Bracketed selector options are not parsed, unlike Minecraft.
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') reader.skip();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    // getPlayers
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        List<class_3222> players = new ArrayList<>();
        switch (target) {
            case "@a" -> players.addAll(source.method_9211().method_3760().method_14571());
            // @p is always the source's own player here, throwing when there is none; Minecraft
            // takes the player nearest the source.
            case "@s", "@p" -> players.add(source.method_9207());
            default -> {
                class_3222 player = source.method_9211().method_3760().method_14566(target);
                if (player != null) players.add(player);
            }
        }
        if (players.isEmpty()) throw PLAYER_NOT_FOUND.create();
        return players;
    }
}
