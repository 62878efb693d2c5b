/*
 * Carries a set of strings to the client and stores it in the local player's name capability.
 * encode writes the element count and then each string; decode reads the count and then that many
 * strings into a new HashSet, so iteration order is not kept. handle queues the capability update
 * only when the packet is received on the client side, and it marks every packet handled either
 * way.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class StringSetPacket {

    private final Set<String> names;

    public StringSetPacket(Set<String> set) {
        this.names = set;
    }

    public static void encode(StringSetPacket packet, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130130_(packet.names.size());
        for (String str : packet.names) {
            friendlyByteBuf.m_130070_(str);
        }
    }

    public static StringSetPacket decode(FriendlyByteBuf friendlyByteBuf) {
        int readVarInt = friendlyByteBuf.m_130242_();
        // Duplicate strings in the stream collapse to one entry here.
        Set newHashSet = Sets.newHashSet();
        for (int i = 0; i < readVarInt; i++) {
            newHashSet.add(friendlyByteBuf.m_130277_());
        }
        return new StringSetPacket(newHashSet);
    }

    public static void handle(StringSetPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> applyOnClient(packet));
        }
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyOnClient(StringSetPacket packet) {
        LocalPlayer localPlayer;
        Minecraft minecraft = Minecraft.m_91087_();
        // When no local player exists yet, the names are dropped rather than kept for later.
        if ((localPlayer = minecraft.f_91074_) != null) {
            localPlayer.getCapability(NameCapabilities.NAME_CAPABILITY).ifPresent(cap -> {
                ModelNameCapability modelNameCapability = (ModelNameCapability) cap;
                modelNameCapability.setNames(packet.names);
            });
        }
    }

}
