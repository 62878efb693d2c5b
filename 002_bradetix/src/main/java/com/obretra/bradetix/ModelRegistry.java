/*
 * Static client-side store of model bundles keyed by identifier, plus a currently selected bundle.
 * Its lookups return Optional.empty when the identifier or the inner entry is absent.
 * receivePacket records the Connection and hands the buffer to the native method
 * oO000O0o0OooO0O0OooooO0O, and reset passes null to that same method. applySyncResult swaps in
 * new models on the client thread. sendPayload sends raw bytes to the server, either through the
 * mod channel or over the stored connection.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class ModelRegistry {

    /**
     * applySyncResult replaces this map rather than changing it in place. getModels hands out the
     * live map, so a caller holding an old reference keeps seeing the old contents.
     */
    private static Map<String, ModelBundle> models = Maps.newHashMap();
    /**
     * Stays null until a sync result carries a default model; a later result without one keeps the
     * previous value.
     */
    private static ModelBundle currentModel;
    /**
     * Volatile so a write in receivePacket is visible when sendPayload reads it on another thread.
     */
    private static volatile Connection connection;

    public static Map<String, ModelBundle> getModels() {
        return models;
    }

    public static Optional<ModelBundle> findModel(String name) {
        return Optional.ofNullable(models.get(name));
    }

    public static ModelBundle getCurrentModel() {
        return currentModel;
    }

    /**
     * Two-step lookup: an unknown identifier and an unknown animation name both give
     * Optional.empty.
     */
    public static Optional<Animation> findModelData(String identifier, String animation) {
        ModelBundle model = models.get(identifier);
        if (model == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(model.getAnimations().get(animation));
    }

    /**
     * Same pattern, keyed by FunctionId in the bundle's events map.
     */
    public static Optional<ModelEntry> findModelLayer(String identifier, FunctionId layer) {
        ModelBundle model = models.get(identifier);
        if (model == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(model.getEvents().get(layer));
    }

    /**
     * Same pattern again, looking up the bundle's textures map by resource type.
     */
    public static Optional<ResourceLocation> findModelResource(String identifier, String resourceType) {
        ModelBundle model = models.get(identifier);
        if (model == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(model.getTextures().get(resourceType));
    }

    public static void reset() {
        oO000O0o0OooO0O0OooooO0O(null);
    }

    private static void applySyncResult(ModelTextureCache result) {
        // Queued onto the client main thread through execute, so the models and current model
        // change there rather than on the caller's thread.
        Minecraft.getInstance().execute(() -> {
            // The status message reaches the player and the error log only when a player exists;
            // getString(256) caps the logged text at 256 characters.
            if (result.statusMessage != null && Minecraft.getInstance().player != null) {
                Minecraft.getInstance().player.sendSystemMessage(result.statusMessage);
                BradeTix.LOGGER.error(result.statusMessage.getString(256));
            }
            // A result with loaded false stops after the message, leaving the previous models and
            // current model in place.
            if (!result.loaded) {
                return;
            }
            models = result.models;
            if (result.defaultModel != null) {
                currentModel = result.defaultModel;
            }
        });
    }

    private static void sendPayload(ByteBuffer buffer) {
        // With a player present, the packet goes through the channel's sendToServer. Otherwise it
        // is wrapped as a serverbound custom payload and sent directly on the stored connection.
        if (Minecraft.getInstance().player != null) {
            try {
                ModNetworking.CHANNEL.sendToServer(new RawDataPacket(buffer, true));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Connection conn = connection;
            // Relies on receivePacket having stored a connection. The field is read once into
            // conn, so a concurrent update cannot swap it mid-send, and a disconnected connection
            // drops the payload silently.
            if (!conn.isConnected()) {
                return;
            }
            try {
                CustomPacketPayload object = ModNetworking.CHANNEL.toPayload(new RawDataPacket(buffer, true), PacketFlow.SERVERBOUND);
                conn.send(new ServerboundCustomPayloadPacket(object));
            } catch (Exception ex) {
                // Send failures on either path are printed and swallowed, so callers never see
                // them.
                ex.printStackTrace();
            }
        }
    }

    public static void receivePacket(Connection conn, ByteBuffer buffer) {
        // Stored first so the connection is already set while the buffer is being processed.
        connection = conn;
        oO000O0o0OooO0O0OooooO0O(buffer);
    }

    private static native void oO000O0o0OooO0O0OooooO0O(ByteBuffer payload);
}
