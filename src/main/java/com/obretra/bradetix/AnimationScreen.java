package com.obretra.bradetix;

import java.util.Map;
import java.util.TreeSet;

import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * Extra-animation screen of one model. The animation chosen through setSelected is static, so it
 * is kept for the next screen that opens. The selected part shows its slot buttons (each plays its
 * slot, as the slot keys do) and its controls: checkboxes, radio options and sliders, each of which
 * sets its "key=value" on the player and sends it.
 */
public class AnimationScreen extends class_437 {
    private static String selected = "";

    private final String modelId;

    private final Map<String, ?> animations;

    private final ModelDefinition3 definition;

    private final ModelData2 modelData;

    public AnimationScreen(String modelId, Map<String, ?> animations, ModelDefinition3 definition, ModelData2 modelData) {
        super(class_2561.method_43470("Extra Animation GUI"));
        this.modelId = modelId;
        this.animations = animations;
        this.definition = definition;
        this.modelData = modelData;
    }

    public static void setSelected(String name) {
        selected = name;
    }

    @Override
    protected void method_25426() {
        // The parts as tabs along the top.
        int x = 10;
        // Tabs appear in sorted name order, 62 apart, each 60 wide with a 2-pixel gap.
        for (String name : new TreeSet<>(this.animations.keySet())) {
            method_37063(new TooltipButton(x, 5, 60, 15, class_2561.method_43470(name), button -> {
                setSelected(name);
                method_41843();
            }));
            x += 62;
        }
        // A selection that is missing or is not an entry shows only the tabs.
        if (!(this.animations.get(selected) instanceof ModelDataEntry part)) {
            return;
        }
        method_37063(new StatusButton(10, 25, 15, class_2561.method_43470(part.getName())));
        ModelSlotList<String, String> slots = this.definition.getTextures().get(selected);
        for (int i = 0; slots != null && i < slots.size(); i++) {
            int slot = i;
            method_37063(new TooltipButton(10, 45 + i * 22, 115, 20, class_2561.method_43470(slots.getKey(i)),
                    button -> NetworkHandler.sendIfConnected(new ModelSlotPacket(slot, selected))));
        }
        class_746 player = field_22787.field_1724;
        // Null when there is no player or it has no animation player; sliders are then left out,
        // and checkboxes only send.
        ConditionTarget binding = player == null ? null : player.getAnimationPlayer().orElse(null);
        int y = 45;
        for (QuadString control : part.getAnimations()) {
            // A control's second text is its variable, the third its label.
            String key = control.getSecond();
            class_2561 label = class_2561.method_43470(control.getThird());
            // Without a binding, a range control falls to the last branch and shows nothing unless
            // it is also a RadioAnimation.
            if (control instanceof RangeVariable range && binding != null) {
                method_37063(new NumberSliderWidget(140, y, label, range.getDefaultValue(), binding, key, 0, range.getMin(), range.getMax()));
                // Controls stack in a column at x 140, moving down 22 per slider and 14 per
                // checkbox or option.
                y += 22;
            } else if (control instanceof CheckboxOption) {
                // Sends key=1 when ticked and key=0 when cleared.
                method_37063(new RouletteCheckbox(140, y, label, on -> apply(binding, key + "=" + (on ? 1 : 0))));
                y += 14;
            } else {
                ModelSlotList<String, String> options = control instanceof RadioAnimation radio ? radio.getOptions() : null;
                for (int i = 0; options != null && i < options.size(); i++) {
                    String value = options.getKey(i);
                    method_37063(new RouletteCheckbox(140, y, class_2561.method_43470(options.getValue(i)), on -> apply(binding, key + "=" + value)));
                    y += 14;
                }
            }
        }
    }

    /**
     * Runs a "key=value" expression on the player's model, as a slider does, and sends it.
     */
    private static void apply(ConditionTarget binding, String expression) {
        try {
            AnimationListener listener = CommandParser.parse(expression);
            if (binding != null) {
                binding.setAnimationListener(listener, null);
            }
            // Sent even without a local binding; a parse failure sends nothing and is only logged.
            NetworkHandler.sendIfConnected(new StringPayload(expression));
        } catch (ExpressionException e) {
            BradeTix.LOGGER.error(e);
        }
    }
}
