/*
 * Carries a version string and an enabled flag. The no-argument constructor fills them from a
 * fixed string and the server config. Encode writes the string and then the boolean, and decode
 * must read them in that same order. On the client, send records the version for the connection
 * and stores the flag in ClientSyncState. It then answers with a HandshakeReplyPacket.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HandshakePacket {
    private final String version;
    private final boolean enabled;

    public HandshakePacket() {
        this("2.2.3", ServerConfig.ENABLED.get());
    }

    private HandshakePacket(String version, boolean enabled) {
        this.version = version;
        this.enabled = enabled;
    }

    public static HandshakePacket decode(class_2540 buf) {
        return new HandshakePacket(buf.method_19772(), buf.readBoolean());
    }

    public static void encode(HandshakePacket packet, class_2540 buf) {
        buf.method_10814(packet.version);
        buf.writeBoolean(packet.enabled);
    }

    public static void send(HandshakePacket packet, @Nullable class_1657 entity, @NotNull class_2535 connection) {
        sendToServer(packet, entity, connection);
    }

    /**
     * Marked client-only, so it exists only in the client environment; send is the public entry
     * point that reaches it.
     */
    @Environment(EnvType.CLIENT)
    private static void sendToServer(HandshakePacket packet, @Nullable class_1657 entity, @NotNull class_2535 connection) {
        NetworkHandler.setServerVersion(connection, packet.version);
        ClientSyncState.serverEnabled = packet.enabled;
        // Reply to the server only when the handshake check passes
        if (NetworkHandler.isVersionMatched(connection)) {
            connection.method_10743(NetworkHandler.CHANNEL.toVanillaPacket(new HandshakeReplyPacket(), NetworkDirection.PLAY_TO_SERVER));
        }
    }

}
