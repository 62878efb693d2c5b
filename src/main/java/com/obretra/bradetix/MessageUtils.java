/*
 * Provides helpers for chat feedback and permission checks. Messages can get a coloured bracketed
 * prefix. Sending is deferred to the server thread and goes to the matching online player's
 * command source, or otherwise to the server's own source. Permission checks pass when the regular
 * level check succeeds or when the target is the local client's own player, so that player passes
 * whatever their level.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class MessageUtils {
    /**
     * Section-sign colour and format codes; the trailing §r resets styling so the appended text
     * keeps its own formatting.
     */
    private static final String PREFIX = "§6§l【§aYSM§6§l】§r";

    public static class_2561 addPrefix(class_2561 ct) {
        return class_2561.method_43470(PREFIX)
                .method_10852(ct);
    }

    public static boolean isClientPlayer(@Nullable class_1297 target) {
        // True only in a client environment; short-circuiting keeps the client session lookup from
        // running elsewhere.
        return target != null
                && FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT
                && target.method_5667()
                .equals(class_310.method_1551().method_1548().method_44717());
    }

    public static boolean hasPermission(@Nullable class_1297 target, int level) {
        if (target == null)
            return false;

        if (target.method_5687(level))
            return true;

        if (isClientPlayer(target))
            return true;
        return false;
    }

    public static boolean hasCommandPermission(class_2168 source, int level) {
        if (source.method_9259(level)) {
            return true;
        }
        if (source.method_9228() != null
                && isClientPlayer(source.method_9228())) {
            return true;
        }
        return false;

    }

    public static void sendMessage(@Nullable class_2168 source, class_2561 msg, boolean overlay) {
        final MinecraftServer server = ServerLifecycle.getServer();
        if (server == null)
            return;

        // The player lookup and the send both run on the server thread; with no running server the
        // message is dropped silently.
        server.execute(() -> {
            class_2168 serverSource = null;
            if (source != null && source.method_9228() instanceof class_3222) {
                // The player is fetched again by UUID, and if no online player matches,
                // serverSource stays null and the server's own source is used instead.
                class_3222 sp = server.method_3760()
                        .method_14602(source.method_9228()
                                .method_5667());
                if (sp != null)
                    serverSource = sp.method_5671();
            }
            if (serverSource == null)
                serverSource = server.method_3739();

            serverSource.method_9226(() -> msg, overlay);
        });
    }
}
