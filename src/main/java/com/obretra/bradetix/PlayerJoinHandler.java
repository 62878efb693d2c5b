/*
 * When a player joins, sends that player a VersionPacket through NetworkHandler's shared channel
 * handler, and does nothing else.
 */
package com.obretra.bradetix;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class PlayerJoinHandler {
    public static void onPlayerJoin(class_3244 handler, PacketSender sender, MinecraftServer server) {
        NetworkHandler.CHANNEL_HANDLER.sendToPlayer(handler.method_32311(), new VersionPacket());
    }
}
