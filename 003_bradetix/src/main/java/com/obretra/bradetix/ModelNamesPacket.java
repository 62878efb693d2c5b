/*
 * Network message that carries a set of model names to the client, where they replace the names in
 * the local player's ModelNamesCapability. encode writes the count and then each name, and decode
 * reads the count and then that many names into a new HashSet, so order is not kept. handle
 * applies the names only on the client side.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class ModelNamesPacket {

    private final Set<String> modelNames;

    public ModelNamesPacket(Set<String> modelNames) {
        this.modelNames = modelNames;
    }

    public static void encode(ModelNamesPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.modelNames.size());
        for (String modelName : packet.modelNames) {
            buf.m_130070_(modelName);
        }
    }

    public static ModelNamesPacket decode(FriendlyByteBuf buf) {
        // The count read here must match the number of names encode wrote, or the following reads
        // go out of step.
        int size = buf.m_130242_();

        Set<String> modelNames = Sets.newHashSet();
        for (int i = 0; i < size; i++) {
            modelNames.add(buf.m_130277_());
        }

        return new ModelNamesPacket(modelNames);
    }

    public static void handle(ModelNamesPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Packets received on the server side are ignored, yet they are still marked handled
        // below.
        if (context.getDirection().getReceptionSide().isClient()) {
            // enqueueWork runs the update on the main game thread instead of the network thread.
            context.enqueueWork(() -> applyOnClient(packet));
        }

        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyOnClient(ModelNamesPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // With no player present the names are dropped, not stored for later.
        if (minecraft.f_91074_ == null) return;

        minecraft.f_91074_.getCapability(ModelNamesCapability.CAPABILITY).ifPresent(
            modelNames -> modelNames.setModelNames(packet.modelNames)
        );
    }
}
