/*
 * A network message that asks the server to add a name to, or remove it from, the sending player's
 * model capability. The enable and disable factories fix the flag. Encode and decode handle the
 * name and then the flag. Handle queues apply through enqueueWork only on the server side.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ModelStatePacket {

    private final String name;

    private final boolean enabled;

    private ModelStatePacket(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public static ModelStatePacket enable(String name) {
        return new ModelStatePacket(name, true);
    }

    public static ModelStatePacket disable(String name) {
        return new ModelStatePacket(name, false);
    }

    public static void encode(ModelStatePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.name);
        buffer.writeBoolean(packet.enabled);
    }

    /**
     * The read order must mirror encode (m_130070_ for the name, then writeBoolean), or the name
     * and flag would be misread.
     */
    public static ModelStatePacket decode(FriendlyByteBuf buffer) {
        String name = buffer.m_130277_();
        boolean enabled = buffer.readBoolean();
        return new ModelStatePacket(name, enabled);
    }

    public static void handle(ModelStatePacket packet, Supplier<NetworkEvent.Context> supplierContext) {
        NetworkEvent.Context context = supplierContext.get();
        // A packet received on the client is ignored, but it is still marked handled below.
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer serverPlayer = context.getSender();
                // Without a sending player there is no capability to change, so the queued work
                // ends without effect.
                if (serverPlayer == null) {
                    return;
                }
                apply(packet, serverPlayer);
            });
        }
        context.setPacketHandled(true);
    }

    private static void apply(ModelStatePacket packet, ServerPlayer player) {
        // If the player has no model capability, ifPresent skips the change.
        player.getCapability(ModelCapabilities.CAPABILITY).ifPresent(modelCapability -> {
            if (packet.enabled) {
                modelCapability.add(packet.name);
            } else {
                modelCapability.remove(packet.name);
            }
        });
    }

}
