/*
 * Network message that carries one version string, written to and read from the buffer as a single
 * string. On the server, handle passes the version and the connection to VersionChecker. Only if
 * that check passes does it turn off smoothing in the player's state when one is present, enable
 * the server animation state for the player and reset the player's model cache.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class VersionMessage {
    private final String version;

    public VersionMessage() {
        // Version sent when the message is built without one.
        this("2.4.0");
    }

    public VersionMessage(String version) {
        this.version = version;
    }

    /**
     * read must take back exactly what write puts in the buffer, so the two methods have to keep
     * the same format.
     */
    public static VersionMessage read(class_2540 buf) {
        return new VersionMessage(buf.method_19772());
    }

    public static void write(VersionMessage versionMessage, class_2540 buf) {
        buf.method_10814(versionMessage.version);
    }

    public static void handle(VersionMessage versionMessage, @NotNull class_3222 player, @NotNull class_2535 connection) {
        if (VersionChecker.check(connection, versionMessage.version)) {
            player.getPlayerState().ifPresent(state -> {
                state.setSmoothing(false);
            });
            ServerAnimationState.setEnabled(player, true);
            ModelCache.reset(player, null);
        }
    }
}
