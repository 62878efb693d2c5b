/*
 * Carries a request to switch a player's model, made of a model name, a file name and an index.
 * write and read are paired codecs. handle applies the request to the sender's model tracker after
 * checking the config switch, the model list, the auth restrictions and the file list.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class SyncMessage {

    private final String modelName;
    private final String fileName;
    private final int index;

    public SyncMessage(String modelName, String fileName, int index) {
        this.modelName = modelName;
        this.fileName = fileName;
        this.index = index;
    }

    public static void write(SyncMessage message, class_2540 buf) {
        buf.method_10814(message.modelName);
        buf.method_10814(message.fileName);
        buf.method_10804(message.index);
    }

    /**
     * Fields are read in the order write puts them, so changing one side alone breaks decoding.
     */
    public static SyncMessage read(class_2540 buf) {
        String name = buf.method_19772();
        String fileName = buf.method_19772();
        int index = buf.method_10816();
        return new SyncMessage(name, fileName, index);
    }

    public static void handle(SyncMessage message, @NotNull class_3222 sender, @NotNull class_2535 listener) {
        if (!ConfigHolder.ALLOW_SWITCH_MODEL.get()) {
            return;
        }
        // If either the tracker or the auth info is absent, nothing is changed or synced.
        sender.getModelTracker().ifPresent(tracker -> {
            sender.getAuthInfo().ifPresent(info -> {
                boolean isValidModel = false;

                String name = message.modelName;
                if (ModelPaths.getModels().containsKey(name)) {
                    // A model outside the auth list is open to everyone; a model on it needs its
                    // name in the sender's auth info.
                    if (!ModelPaths.getAuthModels().contains(name) || info.contains(message.modelName)) {
                        isValidModel = true;
                    }
                }
                // get(name) runs only when isValidModel is true, which implies the key exists. Any
                // failed check resets the model, and sync follows either way.
                if (isValidModel && ModelPaths.getModels().get(name).getFiles().contains(message.fileName)) {
                    tracker.setIndex(message.index);
                    tracker.setModel(message.modelName, message.fileName);
                } else {
                    tracker.resetModel();
                }
                tracker.sync();
            });
        });
    }
}
