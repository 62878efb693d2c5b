/*
 * Handshake message carrying a version string and an enabled flag; the public constructor fills
 * them from a fixed literal and ConfigHolder.enabled. encode writes the string and then the
 * boolean, matching the order decode reads them. On the client, handling records the version for
 * the connection if none is set yet and copies the flag into Options.enabled. It replies with a
 * ProtocolVersion packet when NetworkHandler reports a matching version.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_2598;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VersionPacket {
    private final String version;

    private final boolean enabled;

    public VersionPacket() {
        this("2.2.3", ConfigHolder.enabled.get());
    }

    private VersionPacket(String version, boolean enabled) {
        this.version = version;
        this.enabled = enabled;
    }

    public static VersionPacket decode(class_2540 buf) {
        String version = buf.method_19772();
        boolean enabled = buf.readBoolean();
        return new VersionPacket(version, enabled);
    }

    public static void encode(VersionPacket packet, class_2540 buf) {
        buf.method_10814(packet.version);
        buf.method_52964(packet.enabled);
    }

    public static void handlePacket(VersionPacket packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        applyClientState(packet, player, connection);
    }

    @Environment(value = EnvType.CLIENT)
    private static void applyClientState(VersionPacket packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        // Recording happens before the match check, so when no version was set, the check sees the
        // one just stored.
        NetworkHandler.setVersionIfAbsent(connection, packet.version);
        Options.enabled = packet.enabled;
        if (NetworkHandler.connectionHasMatchingVersion(connection)) {
            connection.method_10743(NetworkHandler.CHANNEL_HANDLER.toPacket(new ProtocolVersion(), class_2598.field_11941));
        }
    }
}
