/*
 * Carries a property index and a variant name between sides of a connection and applies them to a
 * player's model selection. encode and decode write and read the two fields in the same order.
 * handle clears the selection for index -1. Otherwise it looks up the model currently named in the
 * player's data, picks the named variant's property list or the defaults, and replaces the stored
 * model name with the value at that index.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ModelSelectPacket {
    private final int index;
    private final String modelName;

    public ModelSelectPacket(int index, String modelName) {
        this.index = index;
        this.modelName = modelName;
    }

    /**
     * Index -1 makes handle clear the selection.
     */
    public static ModelSelectPacket empty() {
        return new ModelSelectPacket(-1, "");
    }

    public static void encode(ModelSelectPacket packet, class_2540 buffer) {
        buffer.method_10804(packet.index);
        buffer.method_10814(packet.modelName);
    }

    public static ModelSelectPacket decode(class_2540 buffer) {
        return new ModelSelectPacket(buffer.method_10816(), buffer.method_19772());
    }

    public static void handle(ModelSelectPacket packet, @NotNull class_3222 player, @NotNull class_2535 connection) {
        player.getModelSelection().ifPresent(data -> {
            if (packet.index == -1) {
                data.clearSelection();
                return;
            }
            // Nothing happens if the stored name is not found in ModelRegistry.
            ModelRegistry.find(data.getModelName()).ifPresent(entry -> {
                ModelProperties properties = entry.getInfo().getProperties();
                PropertyList propertyList;
                Map<String, PropertyList> variants = properties.getVariants();
                // A blank or unknown variant name falls back to the defaults.
                if (StringUtils.isNotBlank(packet.modelName) && variants.containsKey(packet.modelName)) {
                    propertyList = variants.get(packet.modelName);
                } else {
                    propertyList = properties.getDefaults();
                }
                // Indexes below zero other than -1, and indexes past the end, are ignored.
                if (packet.index >= 0 && propertyList.size() > packet.index) {
                    data.setModelName((String) propertyList.valueAt(packet.index));
                }
            });
        });
    }
}
