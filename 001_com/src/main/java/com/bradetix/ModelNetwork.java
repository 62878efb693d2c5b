/*
 * Holds the client-side model registry and passes packets through a native routine. receivePacket
 * records the connection and hands the buffer to the native method, which calls back into
 * handlePacket and applySyncPacket; resetNativeState passes null to the same method. A successful
 * sync replaces the whole model map on the client thread, and lookups return an empty Optional for
 * an unknown model name.
 */
package com.bradetix;

import com.google.common.collect.Maps;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_156;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class ModelNetwork {
    private static Map<String, Model> models = Maps.newHashMap();
    private static Model activeModel;
    /**
     * Volatile so that the connection written in receivePacket is seen by handlePacket without
     * locking.
     */
    private static volatile class_2535 connection;

    public static Map<String, Model> getModels() {
        return models;
    }
    public static Optional<Model> getModel(String name) { return Optional.ofNullable(models.get(name)); }
    public static Model getActiveModel() { return activeModel; }

    public static Optional<ModelComponent> getModelComponent(String modelName, String componentName) {
        Model model = models.get(modelName);
        if (model == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(model.getComponents().get(componentName));
    }

    public static Optional<KeyedComponent> getModelComponentByKey(String modelName,
                                                                  ComponentKey key) {
        Model model = models.get(modelName);
        if (model == null) return Optional.empty();
        return Optional.ofNullable(model.getKeyedComponents().get(key));
    }

    public static Optional<class_2960> getModelTexture(String modelName, String textureName) {
        Model model = models.get(modelName);
        if (model == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(model.getTextures().get(textureName));
    }

    public static void resetNativeState() {
        OOooo0oO000oO0000OOoO0o0(null);
    }

    // Called back from native code with a decoded sync result.
    private static void applySyncPacket(SyncPacket packet) {
        // The update is queued through execute on the client instance, so the fields change there
        // rather than on the calling thread.
        class_310.method_1551().execute(() -> {
            // A message is shown to the player and logged whenever one is present, even when the
            // sync failed.
            if (packet.message != null && class_310.method_1551().field_1724 != null) {
                class_310.method_1551().field_1724.method_9203(packet.message, class_156.field_25140);
                BradeTix.LOGGER.error(packet.message.method_10858(256));
            }

            // A failed sync keeps the previous models and active model.
            if (!packet.success) return;

            models = packet.models;
            // On success the model map is always replaced, but a null active model leaves the
            // current one in place.
            if (packet.activeModel != null) {
                activeModel = packet.activeModel;
            }
        });
    }

    // Called back from native code with an outgoing or incoming payload.
    private static void handlePacket(ByteBuffer buffer) {
        // While a player is present, the payload is handled locally; otherwise the result is sent
        // back over the stored connection.
        if (class_310.method_1551().field_1724 != null) {
            try {
                ChannelHandler.INSTANCE.handle(new PacketReader(buffer));
            } catch (Exception e) { e.printStackTrace(); }
        } else {
            // Read once into a local so that a concurrent receivePacket cannot swap the connection
            // between the check and the send.
            class_2535 thisConnection = connection;
            // If method_10758 is false, the payload is dropped.
            if (!thisConnection.method_10758()) return;
            try {
                thisConnection.method_10743(ChannelHandler.INSTANCE.handle(
                    new PacketReader(buffer), NetworkDirection.PLAY_TO_SERVER));
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    public static void receivePacket(class_2535 networkManager, ByteBuffer buffer) {
        // Stored before the native call because handlePacket can read it during that call.
        connection = networkManager;
        OOooo0oO000oO0000OOoO0o0(buffer);
    }

    private static native void OOooo0oO000oO0000OOoO0o0(ByteBuffer buffer);
}
