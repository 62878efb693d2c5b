/*
 * Carries a model name and a version. encode writes the name and then the version, and decode must
 * read them back in that same order. handle replies to a present player that passes method_5805
 * with an EntityModelUpdatePacket holding the player's method_5628 id and the name; the version
 * plays no part there.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelSyncPacket {
    private final String modelName;
    private final int version;

    public ModelSyncPacket(String modelName, int version) {
        this.modelName = modelName;
        this.version = version;
    }

    public static void encode(ModelSyncPacket packet, class_2540 buffer) {
        buffer.method_10814(packet.modelName);
        buffer.method_10804(packet.version);
    }

    public static ModelSyncPacket decode(class_2540 buffer) {
        String modelName = buffer.method_19772();
        int version = buffer.method_10816();
        return new ModelSyncPacket(modelName, version);
    }

    public static void handle(ModelSyncPacket packet, @Nullable class_1657 player, @NotNull class_2535 networkManager) {
        // With a null player, or one failing method_5805, handle does nothing.
        if (player != null && player.method_5805()) {
            NetworkHandler.sendToPlayer(new EntityModelUpdatePacket(player.method_5628(), packet.modelName), player);
        }
    }
}
