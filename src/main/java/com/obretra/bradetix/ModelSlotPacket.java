/*
 * Carries a slot index and a group name and applies them on the server to the sender's model data.
 * write and read must keep the same order: an int, then a string. In apply, slot -1 stops the
 * animation. Any other slot picks a name from a texture list of the secondary model: the list
 * named by the group, or the default list.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ModelSlotPacket {
    /**
     * -1 means stop; see empty().
     */
    private final int model_slot;
    private final String model_group;

    public ModelSlotPacket(int slot, String group) {
        this.model_slot = slot;
        this.model_group = group;
    }

    public static ModelSlotPacket empty() {
        // Slot -1 with an empty group makes apply stop the current animation instead of choosing
        // one.
        return new ModelSlotPacket(-1, "");
    }

    public static void write(ModelSlotPacket packet, class_2540 buffer) {
        buffer.method_10804(packet.model_slot);
        buffer.method_10814(packet.model_group);
    }

    public static ModelSlotPacket read(class_2540 buffer) {
        // Java evaluates arguments left to right, so the slot is read before the group, matching
        // the order in write.
        return new ModelSlotPacket(buffer.method_10816(), buffer.method_19772());
    }

    public static void apply(ModelSlotPacket packet, @NotNull class_3222 sender, @NotNull class_2535 connection) {
        sender.getModelData().ifPresent(playerInfo -> {
            if (packet.model_slot == -1) {
                playerInfo.stopAnimation();
                return;
            }
            ModelPaths.find(playerInfo.getModelId()).ifPresent(serverModelPaths -> {
                ModelDefinition3 group = serverModelPaths.getSettings().getSecondaryModel();
                Map<String, ModelSlotList<String, String>> groups = group.getTextures();
                ModelSlotList assignment;
                // A group name that is blank or missing from the map falls back to the default
                // list rather than failing.
                if (StringUtils.isNotBlank(packet.model_group) && groups.containsKey(packet.model_group)) {
                    assignment = groups.get(packet.model_group);
                } else {
                    assignment = group.getDefaultTexture();
                }
                // Negative slots and slots past the end of the list are ignored.
                if (packet.model_slot >= 0 && assignment.size() > packet.model_slot) {
                    // The chosen entry is played as the player's animation; the model stays, so
                    // later packets look groups up under the same name.
                    playerInfo.playAnimation((String) assignment.getValue(packet.model_slot));
                }
            });
        });
    }
}
