/*
 * Fixed 54 by 102 tile that shows a ModelSelection. The upper part draws the selected model
 * clipped to the tile, the bottom 20 pixels hold its name, and a border is drawn while
 * method_25367 is true. Pressing applies the selected name to the player's animation and sends a
 * SelectModelPacket built from the selection and the model animation's identifier.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_746;

public class ModelPreviewButton extends class_4185 {
    
    /**
     * Read on every render and press; this class never changes it.
     */
    private final ModelSelection selection;
    
    public ModelPreviewButton(int x, int y, ModelSelection selection) {
        // Empty label and a press callback that does nothing; the press work lives in
        // method_25306.
        super(x, y, 54, 102, class_2561.method_43473(), button -> {}, field_40754);
        this.selection = selection;
    }
    
    @Override
    public void method_25306() {
        class_746 player = class_310.method_1551().field_1724;
        // Nothing happens when player is null or has no player animation.
        if (player != null) {
            player.getPlayerAnimation().ifPresent(v -> {
                v.setAnimation(selection.getSelectedName());
                Object entity = v.getModelHolder();
                // The holder is cast to SelectableModel without a check, and the packet is sent
                // only when its animation is a ModelAnimation.
                Object animation = ((SelectableModel) entity).getModelAnimation();
                if (animation instanceof ModelAnimation modelAnimation) {
                    PacketSender.send(new SelectModelPacket(selection.getSelectedAnimationName(), selection.getSelectedName(), modelAnimation.getIdentifier()));
                }
            });
        }
    }
    
    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        // Solid background over the whole tile, drawn first so the model and text land on top.
        context.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + this.field_22759, -12369342, -12369342);
        class_1041 window = class_310.method_1551().method_22683();
        double scale = window.method_4495();
        // Scissor works in window pixels with the origin at the bottom, so GUI values are
        // multiplied by scale and y is flipped against the window height; the 20-pixel text strip
        // is left out. Example: scale 2, y 10, height 102 gives bottom y of H - (10+102-20)*2 = H
        // - 184 and height (102-20)*2 = 164.
        RenderSystem.enableScissor((int) (method_46426() * scale), (int) (window.method_4506() - ((method_46427() + this.field_22759) - 20) * scale), (int) (this.field_22758 * scale), (int) ((this.field_22759 - 20) * scale));
        // Model is centred horizontally and placed 24 below the tile's vertical centre, at size
        // 35.
        ModelPreviewRenderer.drawModel(method_46426() + (this.field_22758 / 2), method_46427() + (this.field_22759 / 2) + 24, 35, this.selection);
        RenderSystem.disableScissor();
        class_5250 text = class_2561.method_43470(this.selection.getSelectedName());
        // Name is wrapped to 50 pixels; at most the first two lines are drawn, 19 and 10 above the
        // bottom, so any further lines are cut.
        List<class_5481> lines = textRenderer.method_1728(text, 50);
        if (lines.size() > 1) {
            context.method_35719(textRenderer, lines.get(0), method_46426() + (this.field_22758 / 2), (method_46427() + this.field_22759) - 19, 15986656);
            context.method_35719(textRenderer, lines.get(1), method_46426() + (this.field_22758 / 2), (method_46427() + this.field_22759) - 10, 15986656);
        } else {
            // A name that fits on one line is centred 15 above the bottom.
            context.method_27534(textRenderer, text, method_46426() + (this.field_22758 / 2), (method_46427() + this.field_22759) - 15, 15986656);
        }
        if (method_25367()) {
            // Four 1-pixel strips along the left, top, right and bottom edges outline the tile.
            context.method_25296(method_46426(), method_46427() + 1, method_46426() + 1, (method_46427() + this.field_22759) - 1, -790560, -790560);
            context.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + 1, -790560, -790560);
            context.method_25296((method_46426() + this.field_22758) - 1, method_46427() + 1, method_46426() + this.field_22758, (method_46427() + this.field_22759) - 1, -790560, -790560);
            context.method_25296(method_46426(), (method_46427() + this.field_22759) - 1, method_46426() + this.field_22758, method_46427() + this.field_22759, -790560, -790560);
        }
    }
}
