/*
 * Keeps the client's model bundles and the local model in static fields and answers lookups by
 * model name, animation, layer kind and texture name, each giving empty when the model or the
 * entry is missing. A load result replaces the whole model map on the client's executor. Outgoing
 * model data goes through the channel handler when field_1724 is set, and otherwise through the
 * stored connection, which setConnectionAndSend assigns before calling the native routine.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2535;
import net.minecraft.class_2598;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class ClientModelRegistry {
    /**
     * Replaced as a whole by applyLoadResult and never edited in place, so a map taken earlier
     * from getModels keeps its old entries.
     */
    private static Map<String, ModelBundle3> models = Maps.newHashMap();
    private static ModelBundle3 localModel;
    private static volatile class_2535 connection;

    public static Map<String, ModelBundle3> getModels() {
        return models;
    }

    public static Optional<ModelBundle3> getModel(String name) {
        return Optional.ofNullable(models.get(name));
    }

    public static ModelBundle3 getLocalModel() {
        return localModel;
    }

    public static Optional<Animation> getAnimation(String modelName, String animationName) {
        ModelBundle3 model = models.get(modelName);
        if (model == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(model.getAnimations().get(animationName));
    }

    public static Optional<ModelBundle2> getModelPart(String modelName, ModelKind type) {
        ModelBundle3 model = models.get(modelName);
        if (model == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(model.getLayers().get(type));
    }

    public static Optional<class_2960> getTexture(String modelName, String textureName) {
        ModelBundle3 model = models.get(modelName);
        if (model == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(model.getTextures().get(textureName));
    }

    public static void clearLocalModel() {
        OooOoOo0oOoO0ooOOooo00Oo(null);
    }

    private static void applyLoadResult(ModelResourceManager result) {
        // Queued with execute instead of applied on the calling thread; the error is shown and
        // logged even for an unfinished result, and an unfinished result leaves both fields
        // untouched.
        class_310.method_1551().execute(() -> {
            if (result.errorMessage != null && class_310.method_1551().field_1724 != null) {
                class_310.method_1551().field_1724.method_43496(result.errorMessage);
                BradeTix.LOGGER.error(result.errorMessage.method_10858(256));
            }
            if (!result.finished) {
                return;
            }
            models = result.models;
            // A result without a default model keeps the previous local model.
            if (result.defaultModel != null) {
                localModel = result.defaultModel;
            }
        });
    }

    private static native void OooOoOo0oOoO0ooOOooo00Oo(ByteBuffer buffer);

    private static void sendData(ByteBuffer buffer) {
        if (class_310.method_1551().field_1724 != null) {
            try {
                NetworkHandler.CHANNEL_HANDLER.sendToServer(new ModelDataPacket(buffer, true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Read once into a local so that the connectivity check and the send use the same
            // connection even if the volatile field changes in between.
            class_2535 currentConnection = connection;
            if (!currentConnection.method_10758()) {
                return;
            }
            try {
                currentConnection.method_10743(NetworkHandler.CHANNEL_HANDLER.toPacket(new ModelDataPacket(buffer, true), class_2598.field_11941));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setConnectionAndSend(class_2535 connection_, ByteBuffer buffer) {
        // Assigned before the native call so that any read of connection during that call sees the
        // new value.
        connection = connection_;
        OooOoOo0oOoO0ooOOooo00Oo(buffer);
    }
}
