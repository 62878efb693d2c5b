/*
 * Sends an arrow's model data to the client, keyed by the arrow's entity id. encode writes the id
 * and then the data as a tag, and decode reads them back in that order, keeping a default
 * ModelData when the tag is null. handle acts only when the packet arrives on the client, where it
 * queues the work. If the arrow is not yet in the client level, the data waits in a shared static
 * cache until applyPending claims it.
 */
package com.obretra.bradetix;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class ArrowModelPacket {
    // Data for arrows that the client has not loaded yet, applied once the entity shows up
    private static final Cache<Integer, ModelData> pendingData =
            CacheBuilder.newBuilder().expireAfterAccess(30L, TimeUnit.SECONDS).build();
    private final int entityId;
    private final ModelData data;

    public ArrowModelPacket(int entityId, ModelData data) {
        this.entityId = entityId;
        this.data = data;
    }

    public static void encode(ArrowModelPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.m_130079_(msg.data.toTag());
    }

    /**
     * Reads must mirror encode's write order exactly, or the id and tag are misread.
     */
    public static ArrowModelPacket decode(FriendlyByteBuf buf) {
        int entityId = buf.m_130242_();
        CompoundTag tag = buf.m_130260_();
        ModelData data = new ModelData();
        if (tag != null) {
            data.load(tag);
        }
        return new ArrowModelPacket(entityId, data);
    }

    public static void handle(ArrowModelPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Packets arriving on the server side are marked handled but otherwise ignored.
        if (context.getDirection().getReceptionSide().isClient()) {
            // enqueueWork defers the entity lookup to the context's work queue rather than the
            // network thread.
            context.enqueueWork(() -> applyToEntity(msg));
        }
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyToEntity(ArrowModelPacket msg) {
        Minecraft mc = Minecraft.m_91087_();
        // With no client level loaded, the data is dropped rather than cached.
        if (mc.f_91073_ != null) {
            Entity entity = mc.f_91073_.m_6815_(msg.entityId);
            if (entity == null) {
                pendingData.put(msg.entityId, msg.data);
            } else {
                applyData((AbstractArrow) entity, msg.data);
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void applyPending(AbstractArrow arrow) {
        // The entry is removed right after it is read, so cached data is applied at most once per
        // arrow id.
        ModelData data = pendingData.getIfPresent(arrow.m_19879_());
        if (data == null) {
            return;
        }
        pendingData.invalidate(arrow.m_19879_());
        applyData(arrow, data);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyData(AbstractArrow arrow, ModelData data) {
        // ifPresent makes this a no-op for an arrow without the model capability.
        arrow.getCapability(ModelCapabilities.MODEL_DATA).ifPresent(modelDataStore -> modelDataStore.apply(data.copy()));
    }
}
