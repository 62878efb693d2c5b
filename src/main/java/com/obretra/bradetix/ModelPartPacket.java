/*
 * Sends an entity id with model data encoded as an NBT compound, then applies that data on the
 * client. If the client world has no entity with that id yet, the data is kept in a cache keyed by
 * id. It stays there until applyPending is called for that entity or thirty seconds pass without
 * access. Applying sets the primary and secondary model and texture, sets the context's animation
 * name to the model id, and then plays or stops the animation.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelPartPacket {
    // Holds data for entities the client has not loaded yet
    private static final Cache<Integer, ModelData2> modelCache = CacheBuilder.newBuilder().expireAfterAccess(30, TimeUnit.SECONDS).build();
    private final int entityId;
    private final ModelData2 data;

    public ModelPartPacket(int i2, ModelData2 modelData2) {
        this.entityId = i2;
        this.data = modelData2;
    }

    public static void encode(ModelPartPacket packet, class_2540 friendlyByteBuf) {
        friendlyByteBuf.method_10804(packet.entityId);
        friendlyByteBuf.method_10794(packet.data.serializeNBT());
    }

    public static ModelPartPacket decode(class_2540 friendlyByteBuf) {
        int entityId = friendlyByteBuf.method_10816();
        class_2487 tag = friendlyByteBuf.method_10798();
        ModelData2 modelData2 = new ModelData2();
        // A null compound leaves the data at its defaults instead of failing.
        if (tag != null) {
            modelData2.deserializeNBT(tag);
        }
        return new ModelPartPacket(entityId, modelData2);
    }

    public static void handle(ModelPartPacket packet, @Nullable class_1657 player, @NotNull class_2535 networkManager) {
        queueOrApply(packet);
    }

    @Environment(value = EnvType.CLIENT)
    public static void queueOrApply(ModelPartPacket msg) {
        class_310 mc = class_310.method_1551();
        // With no client world loaded, the message is dropped: it is neither applied nor cached.
        if (mc.field_1687 != null) {
            class_1297 entity = mc.field_1687.method_8469(msg.entityId);
            if (entity != null) {
                applyModel(entity, msg.data);
            } else {
                modelCache.put(msg.entityId, msg.data);
            }
        }
    }

    @Environment(value = EnvType.CLIENT)
    public static void applyPending(class_1297 entity) {
        ModelData2 data = modelCache.getIfPresent(entity.method_5628());
        if (data == null) {
            return;
        }
        // Removes the entry before applying it, so a later applyPending for the same id finds
        // nothing.
        modelCache.invalidate(entity.method_5628());
        applyModel(entity, data);
    }

    @Environment(value = EnvType.CLIENT)
    private static void applyModel(class_1297 entity, ModelData2 data) {
        entity.getModelData().ifPresent(holder -> {
            holder.setModel(data.getModelId(), data.getTextureId());
            holder.setSecondaryModel(data.getSecondaryModelId(), data.getSecondaryTextureId());
            entity.getContext().ifPresent(context -> context.setAnimationName(data.getModelId()));
            if (data.hasAnimation()) {
                holder.playAnimation(data.getAnimation());
            } else {
                holder.stopAnimation();
            }
        });
    }
}
