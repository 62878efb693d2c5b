/*
 * Builds prefixed chat messages and decides who may act. The permission checks use the game's
 * permission level, or else let the player on the local client through. Feedback is always sent on
 * the server thread, to the live player instance when there is one, else to the server's own
 * command source. If no server is held, feedback is dropped.
 */
package com.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * 消息工具类
 */
public class MessageUtil
{
    private static final String PREFIX = "§6§l【§aYSM§6§l】§r";

    public static class_2561 addPrefix(class_2561 message)
    {
        return new class_2585(PREFIX).method_10852(message);
    }

    public static boolean isLocalPlayer(@Nullable class_1297 player)
    {
        // Only true on the client side, when the entity's UUID matches the id of the client
        // session's profile.
        return (player != null)
                && (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT)
                && player.method_5667().equals(class_310.method_1551().method_1548().method_1677().getId());
    }

    /**
     * Null gives false; otherwise the permission level is checked before the local-player match.
     */
    public static boolean hasPermissionOrLocal(@Nullable class_1297 player, int permissionLevel)
    {
        if(player ==  null)
        {
            return false;
        }
        else if(player.method_5687(permissionLevel))
        {
            return true;
        }
        else if(isLocalPlayer(player))
        {
            return true;
        }
        return false;
    }

    public static boolean hasPermission(class_2168 source, int permissionLevel)
    {
        if(source.method_9259(permissionLevel))
        {
            return true;
        }
        else if((source.method_9228() != null) && isLocalPlayer(source.method_9228()))
        {
            return true;
        }
        return false;
    }

    public static void sendFeedback(@Nullable class_2168 source, class_2561 message, boolean sendToOps)
    {
        MinecraftServer server = ServerHolder.getServer();
        // Without a running server there is nowhere to send, so the message is silently dropped.
        if(server == null)
        {
            return;
        }
        // The work is queued onto the server thread, so callers may call this from any thread.
        server.execute(() -> {
            class_2168 target = null;
            if(source != null)
            {
                if (source.method_9228() instanceof class_3222) {
                    // The player is looked up again by UUID in the server's player list, so a
                    // source holding an old player object still reaches the current one.
                    class_3222 serverPlayer = server.method_3760().method_14602(source.method_9228().method_5667());
                    if (serverPlayer != null)
                        target = serverPlayer.method_5671();
                }
            }
            // Covers a null source, a non-player entity, or a player no longer online.
            if (target == null)
                target = server.method_3739();
            target.method_9226(message, sendToOps);
        });
    }
}
