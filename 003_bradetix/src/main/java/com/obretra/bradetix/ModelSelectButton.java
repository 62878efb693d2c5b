/*
 * A 54 by 102 button that shows a model preview with the model's name below it; method_25306
 * applies that model to the local player and sends a ModelSelectPacket. method_25359 draws the
 * background, a clipped preview, one or two lines of name text and, when method_25367 is true, a
 * one-unit border.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_746;

public class ModelSelectButton extends class_4185 {
    
    private final ModelEntry model;
    
    public ModelSelectButton(int x, int y, ModelEntry model) {
        // The action given here does nothing; the selection work is done in method_25306.
        super(x, y, 54, 102, class_2561.method_43473(), button -> {
        });
        this.model = model;
    }
    
    public void method_25306() {
        class_746 player = class_310.method_1551().field_1724;
        // With no player there is nothing to apply the model to, so nothing is sent.
        if (player == null) {
            return;
        }
        player.getAnimationPlayer().ifPresent(animationPlayer -> {
            animationPlayer.setModelName(model.getModelName());
            // The packet carries the current animation name, so it is sent only when the handler's
            // state is a ModelAnimationState.
            if (((PlayerAnimationHandler) animationPlayer.getHandler()).getAnimationState() instanceof ModelAnimationState animationState) {
                NetworkSender.send(new ModelSelectPacket(model.getModelId(), model.getModelName(),
                        animationState.getAnimationName()));
            }
        });
    }
    
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float partialTicks) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        method_25296(matrices, this.field_22760, this.field_22761, this.field_22760 + this.field_22758,
                this.field_22761 + this.field_22759, -12369342, -12369342);
        class_1041 window = class_310.method_1551().method_22683();
        double scale = window.method_4495();
        // The clip box turns GUI units into window pixels with scale, measures y from the window's
        // bottom and leaves out the bottom 20 units for the name; e.g. y 10, height 102, scale 2
        // and window height 480 give a bottom edge of 480 - 92 * 2 = 296 and a height of 164.
        RenderSystem.enableScissor((int) (this.field_22760 * scale),
                (int) (window.method_4506() - (this.field_22761 + this.field_22759 - 20) * scale),
                (int) (this.field_22758 * scale), (int) ((this.field_22759 - 20) * scale));
        // The preview is centred horizontally, placed 24 below the vertical centre, with size 35.
        ModelPreview.render(this.field_22760 + this.field_22758 / 2, this.field_22761 + this.field_22759 / 2 + 24, 35,
                this.model);
        RenderSystem.disableScissor();
        class_5250 text = class_2561.method_43470(this.model.getModelName());
        List<class_5481> lines = textRenderer.method_1728(text, 50);
        // A name wrapped at width 50 shows only its first two lines; a name that fits is drawn
        // once, between the two line positions.
        if (lines.size() > 1) {
            method_35719(matrices, textRenderer, lines.get(0), this.field_22760 + this.field_22758 / 2,
                    this.field_22761 + this.field_22759 - 19, 15986656);
            method_35719(matrices, textRenderer, lines.get(1), this.field_22760 + this.field_22758 / 2,
                    this.field_22761 + this.field_22759 - 10, 15986656);
        } else {
            method_27534(matrices, textRenderer, text, this.field_22760 + this.field_22758 / 2,
                    this.field_22761 + this.field_22759 - 15, 15986656);
        }
        // Four strips one unit wide trace the button's edges.
        if (this.method_25367()) {
            method_25296(matrices, this.field_22760, this.field_22761 + 1, this.field_22760 + 1,
                    this.field_22761 + this.field_22759 - 1, -790560, -790560);
            method_25296(matrices, this.field_22760, this.field_22761, this.field_22760 + this.field_22758,
                    this.field_22761 + 1, -790560, -790560);
            method_25296(matrices, this.field_22760 + this.field_22758 - 1, this.field_22761 + 1,
                    this.field_22760 + this.field_22758, this.field_22761 + this.field_22759 - 1, -790560, -790560);
            method_25296(matrices, this.field_22760, this.field_22761 + this.field_22759 - 1,
                    this.field_22760 + this.field_22758, this.field_22761 + this.field_22759, -790560, -790560);
        }
    }
}
