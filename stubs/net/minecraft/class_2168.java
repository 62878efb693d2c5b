// Stand-in for Minecraft's server command source (intermediary class_2168): keeps the feedback and errors it is sent.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    // REQUIRES_PLAYER_EXCEPTION
    public static final SimpleCommandExceptionType field_9827 = new SimpleCommandExceptionType(class_2561.method_43471("permissions.requires.player"));

    private final MinecraftServer server;
    private final class_1297 entity;
    private final int level;
    private final String name;
    // Feedback and errors sent to this source, oldest first.
    public final List<class_2561> feedback = new ArrayList<>();
    public final List<class_2561> errors = new ArrayList<>();

    public class_2168(MinecraftServer server, class_1297 entity, int level, String name) {
        this.server = server;
        this.entity = entity;
        this.level = level;
        this.name = name;
    }


    public MinecraftServer method_9211() {
        return server;
    }

    // getEntity
    public class_1297 method_9228() {
        return entity;
    }

    // getPlayerOrThrow
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw field_9827.create();
    }



    // hasPermissionLevel
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    // sendFeedback
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // broadcastToOps is ignored: Minecraft also relays feedback to operators when it is set.
        class_2561 message = feedbackSupplier.get();
        feedback.add(message);
        if (entity != null) entity.method_43496(message);
    }

    // sendFeedback (older form)
    public void method_9226(class_2561 message, boolean broadcastToOps) {
        method_9226(() -> message, broadcastToOps);
    }

    // sendError
    public void method_9213(class_2561 message) {
        // Minecraft colours the error red and skips silent sources; here it is kept and passed on
        // as given.
        errors.add(message);
        if (entity != null) entity.method_43496(message);
    }
}
