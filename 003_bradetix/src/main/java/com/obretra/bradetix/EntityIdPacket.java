/*
 * Carries a model name and an entity id from client to server. On the server, the id must resolve
 * to the sending player's own entity before the pair is forwarded as an EntityDataSyncPacket
 * through NetworkHandler.sendToTrackingEntity. encode and decode must agree on field order, and
 * handle defers the real work with enqueueWork instead of doing it in the network callback.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkEvent;

public class EntityIdPacket {

    private final String modelName;

    private final int entityId;

    public EntityIdPacket(String modelName, int entityId) {
        this.modelName = modelName;
        this.entityId = entityId;
    }

    /**
     * Order is part of the wire format: name first, then id, exactly as decode reads them back.
     */
    public static void encode(EntityIdPacket packet, PacketBuffer buffer) {
        buffer.func_180714_a(packet.modelName);
        buffer.func_150787_b(packet.entityId);
    }

    public static EntityIdPacket decode(PacketBuffer buffer) {
        String modelName = buffer.func_218666_n();
        int entityId = buffer.func_150792_a();
        return new EntityIdPacket(modelName, entityId);
    }

    public static void handle(EntityIdPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Copies received on the client side are dropped, yet setPacketHandled below still runs
        // for both sides.
        if (context.getDirection().getReceptionSide().isServer())
            context.enqueueWork(() -> handleOnServer(packet, contextSupplier));
        context.setPacketHandled(true);
    }

    private static void handleOnServer(EntityIdPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        // The sender is looked up again inside the queued task; a missing sender or a failed
        // player check ends the task with nothing sent.
        ServerPlayerEntity serverPlayer = contextSupplier.get().getSender();
        if (serverPlayer == null || !serverPlayer.func_70089_S()) {
            return;
        }
        ServerWorld serverLevel = serverPlayer.func_71121_q();
        Entity serverEntity = serverLevel.func_73045_a(packet.entityId);
        // Ids that resolve to any other entity are rejected, so a sender can only announce a model
        // name for itself.
        if (serverEntity == null || serverEntity != serverPlayer) {
            return;
        }
        NetworkHandler.sendToTrackingEntity(new EntityDataSyncPacket(packet.entityId, packet.modelName), serverEntity);
    }
}
