/*
 * Network message that carries a version string and a version-check flag. The no-argument
 * constructor fills both from local values, and handle applies a received copy, then replies with
 * a VersionPacket.
 */
package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VersionPacket2 {
    private final String version;
    private final boolean enabled;

    public VersionPacket2() {
        this("2.4.0", ModConfig.versionCheckEnabled.get());
    }

    private VersionPacket2(String version, boolean enabled) {
        this.version = version;
        this.enabled = enabled;
    }

    /**
     * Reads the fields in the same order that write emits them, so changing one method requires
     * changing the other.
     */
    public static VersionPacket2 read(FriendlyByteBuf buf) {
        String version = buf.readUtf();
        boolean enabled = buf.readBoolean();
        return new VersionPacket2(version, enabled);
    }

    public static void write(VersionPacket2 packet, FriendlyByteBuf buf) {
        buf.writeUtf(packet.version);
        buf.writeBoolean(packet.enabled);
    }

    public static void handle(VersionPacket2 packet, @Nullable Player player, @NotNull Connection connection) {
        ModNetworking.trySetChannelVersion(connection, packet.version);
        // Overwrites the client-wide flag with the sender's configured value.
        ClientState.versionEnabled = packet.enabled;
        ModNetworking.sendToServer(new VersionPacket());
    }
}
