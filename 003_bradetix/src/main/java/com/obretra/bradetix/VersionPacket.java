/*
 * Carries one version string from client to server. decode must read exactly the single string
 * that encode writes, and handle checks it before the player is given model data.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

/**
 * 功能：客户端发送给服务端的版本信息数据包。
 */
public class VersionPacket {
    private final String version;

    public VersionPacket() {
        this("2.4.0");
    }

    public VersionPacket(String version) {
        this.version = version;
    }

    public static VersionPacket decode(class_2540 buf) {
        return new VersionPacket(buf.method_19772());
    }

    public static void encode(VersionPacket msg, class_2540 buf) {
        buf.method_10814(msg.version);
    }

    /**
     * If checkVersion fails, nothing here changes. On success, the model data's dirty flag is
     * cleared, the player is marked verified, and only then is syncToPlayer called with a null
     * second argument.
     */
    public static void handle(VersionPacket msg, @NotNull class_3222 player, @NotNull class_2535 connection) {
        if (VersionChecker.checkVersion(connection, msg.version)) {
            player.getModelData().ifPresent(data -> data.setDirty(false));
            VerifiedPlayers.setVerified(player, true);
            ServerModelManager.syncToPlayer(player, null);
        }
    }
}
