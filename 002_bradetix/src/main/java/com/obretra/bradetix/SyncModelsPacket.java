/*
 * Sends a set of resource locations to the client. encode writes a count followed by each
 * location, and decode reads them back in that order into a new set. On the client, handle queues
 * the set to be stored on the local player's model capability. Packets that arrive on the server
 * are only marked handled.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;

public class SyncModelsPacket {
    private final Set<ResourceLocation> models;

    public SyncModelsPacket(Set<ResourceLocation> models) {
        this.models = models;
    }

    public static void encode(SyncModelsPacket msg, FriendlyByteBuf buf) {
        // The count is written first because decode uses it as its loop bound; the count and
        // entries must stay in this order.
        buf.m_130130_(msg.models.size());
        for (ResourceLocation model : msg.models) {
            buf.m_130085_(model);
        }
    }

    public static SyncModelsPacket decode(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        // A HashSet keeps no order and merges any duplicate locations into one.
        Set<ResourceLocation> models = Sets.newHashSet();
        for (int i = 0; i < size; i++) {
            models.add(buf.m_130281_());
        }
        return new SyncModelsPacket(models);
    }

    public static void handle(SyncModelsPacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        LogicalSide side = ctx.getDirection().getReceptionSide();
        if (side.isClient()) {
            ctx.enqueueWork(() -> applyClient(msg));
        }
        ctx.setPacketHandled(true);
    }

    /**
     * Marked client-only because it reaches the Minecraft client instance.
     */
    @OnlyIn(Dist.CLIENT)
    private static void applyClient(SyncModelsPacket msg) {
        Minecraft minecraft = Minecraft.m_91087_();
        // When there is no local player yet, the received set is dropped, not stored for later.
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.getCapability(ModelDataProvider.modelCapability).ifPresent(o -> o.setModels(msg.models));
        }
    }
}
