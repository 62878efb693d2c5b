// Stand-in for Minecraft's server (MinecraftServer): its world, players and commands; runs tasks at once.
package net.minecraft.server;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer implements Executor {
    private final class_3218 overworld = new class_3218(this, class_2960.method_60656("overworld"));
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();

    // getOverworld
    public class_3218 method_30002() {
        return overworld;
    }

    // getPlayerManager
    public class_3324 method_3760() {
        return playerManager;
    }

    // getCommandManager
    public class_2170 method_3734() {
        return commandManager;
    }

    // getCommandSource: the server's own source, at the highest permission level
    public class_2168 method_3739() {
        return new class_2168(this, null, 4, "Server");
    }

    @Override
    public void execute(Runnable task) {
        // Runs at once on the calling thread; Minecraft queues tasks for its server thread.
        task.run();
    }

    // submit
    public CompletableFuture<Void> method_20493(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }
}
