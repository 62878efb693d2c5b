/*
 * Helpers for chat commands: adding a prefix to message text, checking permission levels, and
 * sending feedback from the server. Each permission check first asks the entity or command source
 * itself, then lets the local client's own player pass whatever the level. broadcast queues its
 * work on the running server and decides which source replies only when that task runs.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class CommandHelper {
    /**
     * Placed in front of the text by withPrefix.
     */
    private static final String PREFIX = "§6§l【§aYSM§6§l】§r";

    public static Component withPrefix(Component text) {
        return Component.m_237113_(PREFIX).m_7220_(text);
    }

    // True when the entity is the local client's own player
    public static boolean isClientPlayer(Entity entity) {
        // The && chain checks the dist before touching the client Minecraft instance, so a
        // dedicated server never reaches that lookup. The match is by UUID against the logged-in
        // user's profile id.
        return entity != null && FMLEnvironment.dist == Dist.CLIENT && entity.m_20148_().equals(Minecraft.m_91087_().m_91094_().m_92548_().getId());
    }

    public static boolean hasPermission(Entity entity, int level) {
        if (entity == null) {
            return false;
        }
        if (entity.m_20310_(level)) {
            return true;
        }
        // On a client, the player's own entity passes even without the required level. In every
        // other case this returns false.
        return isClientPlayer(entity);
    }

    public static boolean hasPermission(CommandSourceStack commandSourceStack, int level) {
        if (commandSourceStack.m_6761_(level)) {
            return true;
        }
        // A source with no entity can pass only through its own level check.
        return commandSourceStack.m_81373_() != null && isClientPlayer(commandSourceStack.m_81373_());
    }

    public static void broadcast(@Nullable CommandSourceStack commandSourceStack, Component text, boolean highlightArgs) {
        // With no server running, the method returns and nothing is sent.
        MinecraftServer currentServer = ServerLifecycleHooks.getCurrentServer();
        if (currentServer == null) {
            return;
        }
        currentServer.execute(() -> {
            CommandSourceStack target = null;
            if (commandSourceStack != null && (commandSourceStack.m_81373_() instanceof ServerPlayer)) {
                // The player is looked up again by UUID inside the task. If that lookup gives
                // null, the server's own source replies instead.
                ServerPlayer player = currentServer.m_6846_().m_11259_(commandSourceStack.m_81373_().m_20148_());
                if (player != null) {
                    target = player.m_20203_();
                }
            }
            if (target == null) {
                target = currentServer.m_129893_();
            }
            // highlightArgs is passed unchanged as the second argument of the send call.
            target.m_288197_(() -> {
                return text;
            }, highlightArgs);
        });
    }
}
