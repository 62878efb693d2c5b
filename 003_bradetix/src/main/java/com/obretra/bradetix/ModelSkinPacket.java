/*
 * Handles a client request to switch the sender's model, texture and slot. encode and decode carry
 * name, texture and slot in that order. On the server, handle calls applySkin only when
 * ServerConfig.CAN_SWITCH_MODEL is set. applySkin needs both the model-info and the
 * authorised-models capability; it stores the requested choice only when the model exists, is
 * either unrestricted or owned, and lists the texture. Otherwise it resets to the default model,
 * and either way it marks the model info dirty.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class ModelSkinPacket {

    private final String name;

    private final String texture;

    private final int slot;

    public ModelSkinPacket(String name, String texture, int slot) {
        this.name = name;
        this.texture = texture;
        this.slot = slot;
    }

    /**
     * Field order must match decode: name, texture, then slot.
     */
    public static void encode(ModelSkinPacket packet, PacketBuffer buffer) {
        buffer.func_180714_a(packet.name);
        buffer.func_180714_a(packet.texture);
        buffer.func_150787_b(packet.slot);
    }

    public static ModelSkinPacket decode(PacketBuffer buffer) {
        String modelUuid = buffer.func_218666_n();
        String texture = buffer.func_218666_n();
        int slot = buffer.func_150792_a();
        return new ModelSkinPacket(modelUuid, texture, slot);
    }

    public static void handle(ModelSkinPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Requests received on the client side are ignored; the packet is still marked handled
        // below.
        if (context.getDirection().getReceptionSide().isServer())
            context.enqueueWork(() -> {
                ServerPlayerEntity serverPlayer = context.getSender();
                if (serverPlayer == null) {
                    return;
                }
                // The config flag is read inside the queued task, so its value when the task runs
                // decides, not its value when the packet arrived.
                if (ServerConfig.CAN_SWITCH_MODEL.get()) {
                    applySkin(packet, serverPlayer);
                }
            });
        context.setPacketHandled(true);
    }

    private static void applySkin(ModelSkinPacket packet, ServerPlayerEntity serverPlayer) {
        // If either capability is absent, the request is dropped without a reset and without
        // markDirty.
        serverPlayer.getCapability(ModelInfoCapabilityProvider.MODEL_INFO_CAP).ifPresent(capability -> {
            ModelInfoCapability modelRegistry = (ModelInfoCapability) capability;
            serverPlayer.getCapability(AuthModelsCapabilityProvider.AUTH_MODELS_CAP).ifPresent(capability1 -> {
                AuthModelsCapability skinContainer = (AuthModelsCapability) capability1;
                String modelUuid = packet.name;
                // Restricted models are only accepted when the player owns them
                if (ServerModelManager.getModels().containsKey(modelUuid) && (!ServerModelManager.getAuthModels().contains(modelUuid) || skinContainer.containsModel(packet.name))) {
                    ServerModelInfo model = ServerModelManager.getModels().get(modelUuid);
                    // A texture the model does not list resets to the default instead of keeping
                    // the player's previous choice.
                    if (model.getTextures().contains(packet.texture)) {
                        // The slot is written only on this accepted path.
                        modelRegistry.setSlot(packet.slot);
                        modelRegistry.setModelAndTexture(packet.name, packet.texture);
                    } else {
                        modelRegistry.setDefaultModel();
                    }
                } else {
                    modelRegistry.setDefaultModel();
                }
                // Runs on both the accepted and the fallback paths.
                modelRegistry.markDirty();
            });
        });
    }
}
