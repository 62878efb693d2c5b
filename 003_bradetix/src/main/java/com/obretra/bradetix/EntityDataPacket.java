/*
 * Carries an entity ID and ArrowData to the client and writes the value into that entity's arrow
 * capability. If the entity isn't present yet, the payload waits in a static cache until
 * applyCachedPayload is called for that entity.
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

public class EntityDataPacket {
    // 实体尚未加载时暂存数据，等实体出现后再应用
    private static final Cache<Integer, ArrowData> entityCache = CacheBuilder.newBuilder().expireAfterAccess(30L, TimeUnit.SECONDS).build();
    private final int entityId;
    private final ArrowData payload;

    public EntityDataPacket(int i, ArrowData payload) {
        entityId = i;
        this.payload = payload;
    }

    public static void encode(EntityDataPacket packet, class_2540 friendlyByteBuf) {
        // Order must match decode: ID first, then the tag.
        friendlyByteBuf.method_10804(packet.entityId);
        friendlyByteBuf.method_10794(packet.payload.serialize());
    }

    public static EntityDataPacket decode(class_2540 friendlyByteBuf) {
        int i = friendlyByteBuf.method_10816();
        class_2487 compoundTag = friendlyByteBuf.method_10798();
        ArrowData payload = new ArrowData();
        // A null tag leaves a default ArrowData.
        if (compoundTag != null) {
            payload.deserialize(compoundTag);
        }

        return new EntityDataPacket(i, payload);
    }

    public static void handle(EntityDataPacket packet, @Nullable class_1657 player, @NotNull class_2535 networkManager) {
        applyOnClient(packet);
    }

    @Environment(EnvType.CLIENT)
    private static void applyOnClient(EntityDataPacket packet) {
        class_310 mC = class_310.method_1551();
        // With no field_1687 the packet is dropped, not cached.
        if (mC.field_1687 != null) {
            class_1297 entity = mC.field_1687.method_8469(packet.entityId);
            if (entity == null) {
                entityCache.put(packet.entityId, packet.payload);
            } else {
                // The cast throws ClassCastException if the ID names another entity type.
                applyPayload((class_1665) entity, packet.payload);
            }
        }
    }

    @Environment(EnvType.CLIENT)
    public static void applyCachedPayload(class_1665 entity) {
        ArrowData cached = entityCache.getIfPresent(entity.method_5628());
        if (cached == null) {
            return;
        }

        // Removed before applying so a cached payload is used only once.
        entityCache.invalidate(entity.method_5628());
        applyPayload(entity, cached);
    }

    @Environment(EnvType.CLIENT)
    private static void applyPayload(class_1665 entity, ArrowData payload) {
        // Without the capability the payload is silently discarded.
        entity.getArrowCapability().ifPresent((capability) -> {
            capability.setValue(payload.getValue());
        });
    }
}
