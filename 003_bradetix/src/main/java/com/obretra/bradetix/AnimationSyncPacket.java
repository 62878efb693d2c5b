/*
 * Carries an entity id and its model sync data across the network, then applies that data on the
 * client to the entity's model holder. The holder gets its model and texture first, then its
 * controller state, then its animation. encode and decode must use the same field order, and
 * handle sends every decoded packet to applyClient. When the entity is not loaded yet, the data
 * waits in a shared static cache keyed by entity id until applyPending is called for that entity
 * or the entry expires.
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

public class AnimationSyncPacket {
    /**
     * Keeps at most one entry per entity id, because a later packet for the same id overwrites the
     * earlier one; each entry is dropped 30 seconds after it was last read or written.
     */
    private static final Cache<Integer, ModelSyncData> pendingCache = CacheBuilder.newBuilder()
            .expireAfterAccess(30, TimeUnit.SECONDS).build();

    private final int entityId;
    private final ModelSyncData data;

    public AnimationSyncPacket(int entityId, ModelSyncData data) {
        this.entityId = entityId;
        this.data = data;
    }

    public static void encode(AnimationSyncPacket packet, class_2540 buf) {
        buf.method_10804(packet.entityId);
        // decode reads the id and then the tag, so these two writes must keep this order.
        buf.method_10794(packet.data.toTag());
    }

    public static AnimationSyncPacket decode(class_2540 buf) {
        int entityId = buf.method_10816();
        class_2487 tag = buf.method_10798();
        ModelSyncData data = new ModelSyncData();
        // A null tag leaves the data in its freshly constructed default state.
        if (tag != null) {
            data.fromTag(tag);
        }
        return new AnimationSyncPacket(entityId, data);
    }

    /**
     * The player and connection are not used, so each packet goes straight to applyClient.
     */
    public static void handle(AnimationSyncPacket packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        applyClient(packet);
    }

    @Environment(EnvType.CLIENT)
    public static void applyClient(AnimationSyncPacket packet) {
        class_310 client = class_310.method_1551();
        // With no world loaded the packet is discarded rather than cached.
        if (client.field_1687 != null) {
            class_1297 entity = client.field_1687.method_8469(packet.entityId);
            if (entity == null) {
                pendingCache.put(packet.entityId, packet.data);
            } else {
                applyToEntity(entity, packet.data);
            }
        }
    }

    @Environment(EnvType.CLIENT)
    public static void applyPending(class_1297 entity) {
        ModelSyncData cachedData = pendingCache.getIfPresent(entity.method_5628());
        if (cachedData == null) {
            return;
        }
        // The entry is removed before it is applied, so cached data for an id is applied at most
        // once.
        pendingCache.invalidate(entity.method_5628());
        applyToEntity(entity, cachedData);
    }

    @Environment(EnvType.CLIENT)
    private static void applyToEntity(class_1297 entity, ModelSyncData data) {
        entity.getModelHolder().ifPresent(player -> {
            player.setModel(data.getModelId(), data.getTextureId());

            ((StateController) player.getController())
                    .applyState(data.getStateName(), data.getStateValue());

            if (data.hasAnimation()) {
                player.playAnimation(data.getAnimation());
            } else {
                player.stopAnimation();
            }
        });
    }
}
