/*
 * Carries a version string and an enabled flag; the no-argument constructor fills them with a
 * fixed version and the current ModConfig.ENABLED value. On the client the handler records the
 * version for the connection, stores the flag, and replies with a ClientInfoPacket when
 * NetworkHandler.isCompatible holds.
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

public class ModelInfoPacket {
    private final String version;
    private final boolean enabled;

    public ModelInfoPacket() {
        this("2.2.2", ModConfig.ENABLED.get());
    }

    private ModelInfoPacket(String string, boolean bl) {
        version = string;
        enabled = bl;
    }

    public static ModelInfoPacket read(class_2540 friendlyByteBuf) {
        // Read order mirrors write: string, then boolean.
        String string = friendlyByteBuf.method_19772();
        boolean bl = friendlyByteBuf.readBoolean();
        return new ModelInfoPacket(string, bl);
    }

    public static void write(ModelInfoPacket ModelInfoPacket, class_2540 friendlyByteBuf) {
        friendlyByteBuf.method_10814(ModelInfoPacket.version);
        friendlyByteBuf.method_52964(ModelInfoPacket.enabled);
    }

    public static void handle(ModelInfoPacket ModelInfoPacket, @Nullable class_1657 player, @NotNull class_2535 networkManager) {
        applyClient(ModelInfoPacket, player, networkManager);
    }

    @Environment(EnvType.CLIENT)
    private static void applyClient(ModelInfoPacket ModelInfoPacket, @Nullable class_1657 player, @NotNull class_2535 networkManager) {
        NetworkHandler.setServerVersion(networkManager, ModelInfoPacket.version);
        // The flag is stored even when the versions are incompatible; only the reply is skipped.
        ClientFlags.serverEnabled = ModelInfoPacket.enabled;
        if (NetworkHandler.isCompatible(networkManager)) {
            ClientInfoPacket replyPacket = new ClientInfoPacket();
            // The reply goes back on the same networkManager connection.
            networkManager.method_10743(NetworkHandler.CHANNEL.toVanillaPacket(replyPacket, class_2598.field_11941));
        }
    }
}
