/*
 * A 52 by 90 button that previews one model selection and switches the local player to it when
 * pressed. Each render pass first pushes hover and focus animation keys into the shared
 * ModelSelection, then draws the background, a scissor-clipped model render, a wrapped name label,
 * an outline, a favourite icon and a dim overlay for locked entries. Animation keys are resolved
 * once in the constructor, falling back to "empty" when the bundle lacks them. Locked buttons
 * ignore presses and fail method_25361.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.ScreenAccessor;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1041;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_746;

public class ModelPreviewButton extends class_4185 {
    private static final class_2960 ICON_TEXTURE = class_2960.method_60655("yes_steve_model", "texture/icon.png");

    private final boolean locked;

    private final int borderColor;

    private final ModelBundle3 modelInfo;

    private final ModelSelection selection;

    private final String hoverKey;

    private final String fadeoutKey;

    private final String focusKey;

    /**
     * Compared against the difference of two method_658 readings; derived as the fade-out
     * animation's baseValue times 50, so a baseValue of 20 gives 1000.
     */
    private final double fadeoutDuration;

    private final boolean highlighted;

    /**
     * Stays -1 until the first render in which method_49606 is true; after that it holds the
     * method_658 reading from the last such render.
     */
    private long hoverStartTime = -1L;

    public ModelPreviewButton(int x, int y, boolean locked, ModelSelection modelSelection, ModelBundle3 modelInfo) {
        super(x, y, 52, 90, class_2561.method_43470(modelSelection.getModelName()), button -> {
        }, field_40754);
        this.locked = locked;
        this.borderColor = locked ? 2130706432 : -12369342;
        this.modelInfo = modelInfo;
        this.selection = modelSelection;
        // Read once here, so later changes to the bundle's settings do not affect an existing
        // button.
        this.highlighted = modelInfo.getSettings().isEnabled();
        Map<String, Animation> animations = modelInfo.getAnimations();
        if (animations.containsKey("hover")) {
            this.hoverKey = "hover";
        } else {
            this.hoverKey = "empty";
        }
        if (animations.containsKey("hover_fadeout")) {
            this.fadeoutKey = "hover_fadeout";
            Animation animation = animations.get("hover_fadeout");
            this.fadeoutDuration = animation.baseValue * 50.0d;
        } else {
            this.fadeoutKey = "empty";
            this.fadeoutDuration = 0.0d;
        }
        if (animations.containsKey("focus")) {
            this.focusKey = "focus";
        } else {
            this.focusKey = "empty";
        }
    }

    /**
     * Replaces the player's model and texture with this selection's, then sends a SyncMessage. The
     * stored data is reloaded at version + 1 only when the model name actually changes, so
     * re-selecting the same model with another texture sends the unchanged version.
     */
    public void method_25306() {
        if (this.locked) {
            return;
        }
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.getModelState().ifPresent(modelState -> {
                // Captured before setModel runs, because the comparison below needs the previous
                // model id.
                String modelName = modelState.getModelId();
                modelState.setModel(this.selection.getModelName(), this.selection.getTexture());
                if (modelState.getData() instanceof RoamingStore data) {
                    if (!modelName.equals(this.selection.getModelName())) {
                        data.load(data.getVersion() + 1, null);
                    }
                    NetworkHandler.sendIfConnected(new SyncMessage(this.selection.getModelName(), this.selection.getTexture(), data.getVersion()));
                }
            });
        }
    }

    /**
     * Hover and focus states are written into the selection before InventoryRenderState.render, so
     * the preview drawn in the same pass already uses them.
     */
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (method_49606()) {
            this.hoverStartTime = class_156.method_658();
            this.selection.setHoverState(this.hoverKey);
        } else {
            // After the pointer leaves, the fade-out key stays active until fadeoutDuration has
            // passed since the last hovered frame; with no fade-out animation the duration is 0
            // and the key drops straight to "empty".
            long elapsed = class_156.method_658() - this.hoverStartTime;
            if (elapsed < this.fadeoutDuration) {
                this.selection.setHoverState(this.fadeoutKey);
            } else {
                this.selection.setHoverState("empty");
            }
        }
        if (method_25370()) {
            this.selection.setFocusState(this.focusKey);
        } else {
            this.selection.setFocusState("empty");
        }
        class_310 minecraft = class_310.method_1551();
        class_327 font = minecraft.field_1772;
        graphics.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + this.field_22759, this.borderColor, this.borderColor);
        class_1041 window = class_310.method_1551().method_22683();
        // The scissor rectangle is multiplied by guiScale and its y is flipped against
        // window.method_4506, giving a bottom-left origin. For example, with guiScale 2 and y 10,
        // the clip bottom sits at (10 + 90 - 20) * 2 = 160 scaled units from the top, and its
        // height is 70 * 2 = 140.
        double guiScale = window.method_4495();
        // Clip the model preview to the area above the name label
        RenderSystem.enableScissor((int) (method_46426() * guiScale), (int) (window.method_4506() - ((method_46427() + this.field_22759) - 20) * guiScale), (int) (this.field_22758 * guiScale), (int) ((this.field_22759 - 20) * guiScale));
        // The model is centred horizontally and drawn 20 below the vertical centre. disableScissor
        // must follow, otherwise the label and overlays would also be clipped.
        InventoryRenderState.render(method_46426() + (this.field_22758 / 2), method_46427() + (this.field_22759 / 2) + 20, 30, this.selection, this.highlighted);
        RenderSystem.disableScissor();
        // Names are wrapped at width 45. When they wrap, only the first two lines are drawn, at 19
        // and 10 above the bottom edge. A single line is centred 15 above the bottom.
        List<class_5481> lines = font.method_1728(method_25369(), 45);
        if (lines.size() > 1) {
            graphics.method_35719(font, lines.get(0), method_46426() + (this.field_22758 / 2), (method_46427() + this.field_22759) - 19, 15986656);
            graphics.method_35719(font, lines.get(1), method_46426() + (this.field_22758 / 2), (method_46427() + this.field_22759) - 10, 15986656);
        } else {
            graphics.method_27534(font, method_25369(), method_46426() + (this.field_22758 / 2), (method_46427() + this.field_22759) - 15, 15986656);
        }
        // Four one-pixel strips make a left, top, right and bottom outline, drawn only for
        // unlocked buttons where method_25367 is true.
        if (!this.locked && method_25367()) {
            graphics.method_25296(method_46426(), method_46427() + 1, method_46426() + 1, (method_46427() + this.field_22759) - 1, -790560, -790560);
            graphics.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + 1, -790560, -790560);
            graphics.method_25296((method_46426() + this.field_22758) - 1, method_46427() + 1, method_46426() + this.field_22758, (method_46427() + this.field_22759) - 1, -790560, -790560);
            graphics.method_25296(method_46426(), (method_46427() + this.field_22759) - 1, method_46426() + this.field_22758, method_46427() + this.field_22759, -790560, -790560);
        }
        if (minecraft.field_1724 != null) {
            minecraft.field_1724.getFavoriteModels().ifPresent(modelState -> {
                if (modelState.contains(this.selection.getModelName())) {
                    // The 16 by 16 icon comes from u 16, v 0 of a 256 by 256 sheet and is placed
                    // 14 in from the right edge at the top.
                    graphics.method_25293(ICON_TEXTURE, (method_46426() + this.field_22758) - 14, method_46427(), 16, 16, 16.0f, 0.0f, 16, 16, 256, 256);
                }
            });
        }
        // Dim overlay for locked entries
        if (this.locked) {
            // Drawn last so that it covers the preview, the label and the icon.
            graphics.method_25296(method_46426(), method_46427(), method_46426() + this.field_22758, method_46427() + this.field_22759, -1625152990, -1625152990);
        }
    }

    public void renderTooltip(class_332 graphics, class_437 screen, int mouseX, int mouseY) {
        if (method_49606()) {
            // The screen must implement ScreenAccessor, or the cast throws ClassCastException.
            graphics.method_51434(((ScreenAccessor) screen).getMinecraft().field_1772, this.modelInfo.getSettings().getComponents(), mouseX, mouseY);
        }
    }

    @Override
    protected boolean method_25361(double mouseX, double mouseY) {
        // Locked buttons always return false, without consulting the superclass.
        return !this.locked && super.method_25361(mouseX, mouseY);
    }
}
