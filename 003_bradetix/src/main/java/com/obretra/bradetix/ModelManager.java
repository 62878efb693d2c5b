/*
 * Keeps a static registry of model data keyed by string id, plus a current model, and offers
 * Optional-returning lookups of parts, animations and textures inside one model. Buffers that
 * arrive with a connection are stored alongside it and handed to a native method, which clearModel
 * calls with null. Sync results are applied on Minecraft's executor, showing and logging any
 * error, and only successful results replace state. Outgoing buffers use the Forge channel when
 * f_91074_ is set, otherwise the stored connection.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Optional;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;

public class ModelManager {
    /**
     * Replaced wholesale by handleSyncResult rather than edited, and getModels hands out this same
     * map.
     */
    private static Map<String, ModelData> models = Maps.newHashMap();
    private static ModelData currentModel;
    /**
     * Volatile because onConnectionPacket writes it and sendPacket reads it.
     */
    private static volatile Connection connection;

    public static Map<String, ModelData> getModels() {
        return models;
    }

    public static Optional<ModelData> getModel(String name) {
        return Optional.ofNullable(models.get(name));
    }

    public static ModelData getCurrentModel() {
        return currentModel;
    }

    public static Optional<ModelPart> getModelPart(String modelId, String partId) {
        ModelData modelData = models.get(modelId);
        if (modelData == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(modelData.getParts().get(partId));
    }

    public static Optional<ModelAnimation> getModelAnimation(String modelId, AnimationType type) {
        ModelData modelData = models.get(modelId);
        if (modelData == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(modelData.getAnimations().get(type));
    }

    public static Optional<ResourceLocation> getModelTexture(String modelId, String textureId) {
        ModelData modelData = models.get(modelId);
        if (modelData == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(modelData.getTextures().get(textureId));
    }

    /**
     * Sends a null buffer to the same native method that onConnectionPacket feeds.
     */
    public static void clearModel() {
        oOO00Ooo0OOOoo0O0Oo0ooOO(null);
    }

    private static void handleSyncResult(ModelSyncResult result) {
        // The whole update runs later on Minecraft's executor, not on the calling thread.
        Minecraft.m_91087_().execute(() -> {
            if (result.error != null && Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.m_6352_(result.error, Util.f_137441_);
                BradeTix.LOGGER.error(result.error.m_130668_(256));
            }
            if (!result.success) {
                return;
            }
            // A failed result returns early above, so the previous map stays in place.
            models = result.models;
            // A null current model leaves the earlier one selected.
            if (result.currentModel != null) {
                currentModel = result.currentModel;
            }
        });
    }

    private static void sendPacket(ByteBuffer buffer) {
        if (Minecraft.m_91087_().f_91074_ != null) {
            try {
                NetworkHandler.channel.sendToServer(new ModelSyncPacket(buffer));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // The volatile field is read once, so the check and the send use the same connection.
        Connection connection2 = connection;
        if (!connection2.m_129536_()) {
            return;
        }
        try {
            connection2.m_129512_(NetworkHandler.channel.toVanillaPacket(new ModelSyncPacket(buffer), NetworkDirection.PLAY_TO_SERVER));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void onConnectionPacket(Connection conn, ByteBuffer buffer) {
        // Stored before the native call, so it is already set while that call runs.
        connection = conn;
        oOO00Ooo0OOOoo0O0Oo0ooOO(buffer);
    }

    private static native void oOO00Ooo0OOOoo0O0Oo0ooOO(ByteBuffer buffer);
}
