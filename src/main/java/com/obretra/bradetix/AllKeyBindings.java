/*
 * Builds eight key mappings, indexed 0 to 7, each of which acts on a model slot when its state
 * changes. Pressing key i finds the local player's model, takes entry i of the definition's
 * default texture list, and then does one of three things: it sends an empty slot packet, opens an
 * animation screen for a named part, or sends a slot packet for i.
 */
package com.obretra.bradetix;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;

public class AllKeyBindings {
    public static final ImmutableList<class_304> KEYS;

    static {
        List list = new ArrayList<>(8);
        for (int i2 = 0; i2 <= 7; i2++) {
            // Copies the loop counter into an effectively final local, so that each listener
            // captures its own index.
            int i3 = i2;
            list.add(new KeyBindingBuilder(String.format("key.yes_steve_model.extra_animation.%d.desc", Integer.valueOf(i3))).setOnChangeListener(keyMapping -> {
                triggerAnimation(keyMapping, i3);
            }).build());
        }
        KEYS = ImmutableList.copyOf(list);
    }

    public static class_304 getKey(int i2) {
        return KEYS.get(i2);
    }

    private static void triggerAnimation(class_304 keyMapping, int i2) {
        if (class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.getModelCapability()
                    .ifPresent(holder -> ClientModelRegistry.getModel(holder.getModelId())
                    .ifPresent(model -> {
                ModelDefinition3 value = model.getSource().getDefinition();
                ModelSlotList slotList = value.getDefaultTexture();
                // Keys past the end of the list do nothing; for example, with three entries, keys
                // 3 to 7 are ignored.
                if (slotList.size() > i2) {
                    String slotName = (String) slotList.getValue(i2);
                    if ("#return".equals(slotName)) {
                        NetworkHandler.sendIfConnected(ModelSlotPacket.empty());
                    } else if (slotName.startsWith("#") && value.getParts().containsKey(slotName.substring(1))) {
                        AnimationScreen.setSelected(slotName.substring(1));
                        AnimationScreen screen = new AnimationScreen(value.getName(), value.getParts(), value, holder);
                        class_310.method_1551().method_1507(screen);
                    } else {
                        NetworkHandler.sendIfConnected(new ModelSlotPacket(i2, ""));
                    }
                }
            }));
        }
    }
}
