/*
 * Carries an entity id and its ArrowModelData to the client, which sets the entity's animation
 * name from the data's owner model id. If the entity is not loaded yet when the packet arrives,
 * the data is parked in a cache keyed by entity id. applyPendingModel must then be called for the
 * projectile once it exists, so the data is applied late. Cached entries that are not claimed
 * expire.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelSyncPacket2 {
    /**
     * Entries expire 30 seconds after their last access, so data for entities that never appear
     * does not pile up.
     */
    private static final Cache<Integer, ArrowModelData> CACHE = CacheBuilder.newBuilder().expireAfterAccess(30L, TimeUnit.SECONDS).build();
    private final int entityId;
    private final ArrowModelData modelData;

    public ModelSyncPacket2(int entityId, ArrowModelData modelData) {
        this.entityId = entityId;
        this.modelData = modelData;
    }

    /**
     * Writes the id first and then the NBT compound; read must take them in the same order.
     */
    public static void write(ModelSyncPacket2 modelSyncPacket, class_2540 piglibFriendlyByteBuf) {
        piglibFriendlyByteBuf.method_10804(modelSyncPacket.entityId);
        piglibFriendlyByteBuf.method_10794(modelSyncPacket.modelData.writeNbt());
    }

    public static ModelSyncPacket2 read(class_2540 piglibFriendlyByteBuf) {
        final int entityId = piglibFriendlyByteBuf.method_10816();
        // A null compound still yields a fresh ArrowModelData with no NBT read into it.
        final class_2487 compoundTag = piglibFriendlyByteBuf.method_10798();
        final ArrowModelData arrowModelData = new ArrowModelData();
        if (compoundTag != null) {
            arrowModelData.readNbt(compoundTag);
        }
        return new ModelSyncPacket2(entityId, arrowModelData);
    }

    public static void handle(ModelSyncPacket2 modelSyncPacket, @Nullable class_1657 player, @NotNull class_2535 connection) {
        // The player and connection arguments are not used; everything runs on the client.
        applyToClient(modelSyncPacket);
    }

    @Environment(EnvType.CLIENT)
    private static void applyToClient(ModelSyncPacket2 modelSyncPacket) {
        final class_310 minecraft = class_310.method_1551();
        // With no client world loaded the packet is dropped and nothing is cached.
        if (minecraft.field_1687 != null) {
            final class_1297 entity = minecraft.field_1687.method_8469(modelSyncPacket.entityId);
            if (entity != null) {
                // The cast assumes the id refers to a class_1665 projectile; any other entity type
                // throws ClassCastException.
                applyModel((class_1665) entity, modelSyncPacket.modelData);
            } else {
                CACHE.put(modelSyncPacket.entityId, modelSyncPacket.modelData);
            }
        }
    }

    @Environment(EnvType.CLIENT)
    public static void applyPendingModel(class_1665 projectile) {
        final ArrowModelData arrowModelData = CACHE.getIfPresent(projectile.method_5628());
        if (arrowModelData == null) {
            return;
        }
        // Removing the entry before applying it means each cached packet is applied at most once.
        CACHE.invalidate(projectile.method_5628());
        applyModel(projectile, arrowModelData);
    }

    @Environment(EnvType.CLIENT)
    private static void applyModel(class_1665 projectile, ArrowModelData arrowModelData) {
        // Does nothing if the projectile has no model holder.
        projectile.getModelHolder().ifPresent(entityHolder -> {
            entityHolder.setAnimationName(arrowModelData.getOwnerModelId());
        });
    }
}
