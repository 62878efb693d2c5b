/*
 * Draws an eight-slot ring around a point near the screen's middle, highlights the slot under the
 * pointer, and on a click sends that slot's index through NetworkChannel as an ExtraActionPacket.
 * Drawing and clicking share state: each m_88315_ call runs renderWheel, which rewrites
 * selectedIndex from the pointer position, and m_6375_ only reads it, so a click acts on the slot
 * the last drawn frame highlighted. Slot names come from SlotRegistry for the player's current
 * model and are looked up in m_7856_; where no name exists, the index number is shown instead,
 * with the slot's key binding beneath it.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;

import org.apache.commons.lang3.StringUtils;
import org.joml.Matrix4f;

public class AnimationRouletteScreen extends Screen {

    private int centerX;
    private int centerY;

    /**
     * Index 0 to 7 of the highlighted slot, or -1 when the pointer is over none.
     */
    private int selectedIndex = -1;
    /**
     * Stays null when the player, its capability or a registry entry is missing, and may hold
     * fewer than eight entries.
     */
    private String[] slotNames;

    public AnimationRouletteScreen() {
        super(Component.m_237113_("Animation Roulette GUI"));
    }

    @Constant
    @Override
    protected void m_7856_() {
        // The ring's center sits 8 pixels above the screen's middle, and renderWheel and
        // drawLabels both measure from these values.
        this.centerX = this.f_96543_ / 2;
        this.centerY = this.f_96544_ / 2 - 8;

        if (f_96541_ != null && f_96541_.f_91074_ != null) {
            f_96541_.f_91074_.getCapability(ModelSelectCapabilities.CAPABILITY).ifPresent(cap -> {
                ModelSelectListener modelSelectListener = (ModelSelectListener) cap;

                ResourceLocation currentModel = modelSelectListener.getModelLocation();

                // The model location is turned into a key by ModelNameUtil.toKey before the
                // lookup, and an absent key leaves slotNames unchanged.
                if (SlotRegistry.slotsByModel.containsKey(ModelNameUtil.toKey(currentModel))) {
                    slotNames = SlotRegistry.slotsByModel.get(ModelNameUtil.toKey(currentModel));
                }
            });
        }
    }

    @Constant
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        PoseStack poseStack = guiGraphics.m_280168_();

        renderWheel(poseStack, pMouseX, pMouseY);

        drawLabels(guiGraphics);
    }

    @Constant
    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {

        // play the selected animation, if any
        if (-1 < selectedIndex && selectedIndex < 8 && this.f_96541_ != null) {
            // Reached only when the last frame left a valid slot selected; with nothing
            // highlighted, no sound or packet is produced.
            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0f));

            NetworkChannel.CHANNEL.sendToServer(new ExtraActionPacket(selectedIndex));

            if (this.f_96541_.f_91074_ != null && ModelConfig.animationMessage.get()) {

                // The chat line appears only when ModelConfig.animationMessage is on, and it
                // reports the slot index, not its name.
                this.f_96541_.f_91074_.m_213846_(
                        Component.m_237110_("message.yes_steve_model.model.animation_roulette.play",
                                new Object[]{selectedIndex}));
            }

            this.f_96541_.m_91152_(null);
        }

        // The default click handling runs in every case, after any packet has been sent.
        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Constant
    @Override
    public boolean m_7043_() {
        return false;
    }

    private void drawLabels(GuiGraphics guiGraphics) {
        // Labels sit mid-wedge: starting at PI/8 and stepping by PI/4 puts slot 0 at 22.5 degrees,
        // halfway across the 0 to 45 degree span renderWheel gives it.
        int slotCount = 8;

        // Calculate the angle for each slot
        float angle = (float) Math.PI / slotCount;
        for (int i = 0; i < slotCount; i++) {
            // 65 pixels falls between the ring's inner radius of 25 and its outer radius of 105.
            int distance = 65;
            int x = (int) (centerX + 1.0f * distance * Mth.m_14089_(angle));
            float y = centerY + 1.0f * distance * Mth.m_14031_(angle);

            MutableComponent key = Component.m_237113_("[ ").m_130940_(ChatFormatting.YELLOW);
            KeyMapping keyBind = AnimationKeys.KEY_MAPPINGS.get(i);

            // A binding whose key equals InputConstants.f_84822_ shows the translated none text
            // instead of a key name.
            if (keyBind.getKey() == InputConstants.f_84822_) {
                key.m_7220_(Component.m_237115_("key.yes_steve_model.extra_animation.none"));
            } else {
                key.m_7220_(keyBind.m_90863_());
            }

            key.m_130946_(" ]");

            // The slot number is used instead when there is no name array, the array is shorter
            // than the slot index, or the entry is blank.
            if (slotNames != null && slotNames.length > i &&
                    StringUtils.isNoneBlank(slotNames[i])) {
                // Since 9 / 2 is integer division giving 4, the name is drawn 12 pixels above y
                // and the key line lands exactly at y.
                guiGraphics.m_280653_(this.f_96547_, Component.m_237113_(slotNames[i]), x,
                        (int) (y - 9 / 2 - 8.0f), 0xF3EFE0);
            }
            else {
                guiGraphics.m_280137_(this.f_96547_, String.valueOf(i), x,
                        (int) (y - 9 / 2 - 8.0f), 0xF3EFE0);
            }

            guiGraphics.m_280653_(this.f_96547_, key, x,
                    (int) (y - 9 / 2 + 4.0f), 0xF3EFE0);

            // Update the angle for the next slot
            angle += (float) (2 * Math.PI) / slotCount;
        }
    }

    private void renderWheel(PoseStack poseStack, int mouseX, int mouseY) {
        // Blending makes the alpha in the wedge colors take effect, and it is switched off again
        // at the end.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tessellator = Tesselator.m_85913_();
        BufferBuilder buffer = tessellator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // Draw a circular wheel
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        int slotCount = 8;

        // Get the angle between mouse and center of the wheel
        float mouseAngle = (float) Mth.m_14136_(mouseY - this.centerY, mouseX - this.centerX);
        // Shifting a negative angle up by 2*PI puts it in the same 0 to 2*PI range as the wedge
        // bounds, so slots past PI can match.
        mouseAngle = mouseAngle < 0.0 ? (float)(Math.PI * 2) + mouseAngle : mouseAngle;

        // d, the square root of q, is used as the pointer's distance; selection needs 50 to 100
        // pixels, a narrower band than the drawn 25 to 105 ring.
        float q = Mth.m_144944_(mouseY - this.centerY) + Mth.m_144944_(mouseX - this.centerX);
        float d = Mth.m_14116_(q);
        int innerDist = 25;
        int outerDist = 105;
        int padding = 2;

        boolean findSelected = false;
        for (int i = 0; i < slotCount; i++) {

            // Two degrees are trimmed from each side of every 45 degree slot, so slot 1 spans 47
            // to 88 degrees, expressed in radians.
            float a = (float) ((Math.PI / 180) * padding);
            float anglePart1 = (float) (2 * Math.PI) / slotCount * i + a;
            float anglePart2 = (float) (2 * Math.PI) / slotCount * (i + 1) - a;

            int color;

            // Both tests are strict, so a pointer in a gap or exactly on a bound selects nothing.
            if (anglePart1 < mouseAngle && mouseAngle < anglePart2
                    && 50 < d && d < 100) {
                color = 0xF0FFB100;
                findSelected = true;
                selectedIndex = i;
            } else {
                color = 0x90000000;
            }

            addWedgeVertices(buffer, matrix, innerDist, outerDist, anglePart1, anglePart2, color);
        }

        // Without this reset, moving off the ring would leave the previous slot armed for the next
        // click.
        if (!findSelected) {
            selectedIndex = -1;
        }


        tessellator.m_85914_();
        RenderSystem.disableBlend();
    }

    private void addWedgeVertices(BufferBuilder buffer, Matrix4f matrix, float innerRadius, float outerRadius,
                                  float startAngle, float endAngle, int color) {
        // The int is read as ARGB: 0xF0FFB100 gives alpha 240/255, red 1, green 177/255 and blue
        // 0.
        float a = ((color >> 24) & 0xFF) / 255.0f;
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;

        // The corners go outer-start, inner-start, inner-end, outer-end, forming one quad per
        // slot, so each wedge has straight edges rather than arcs.
        buffer.m_252986_(matrix, this.centerX + outerRadius * Mth.m_14089_(startAngle),
                        this.centerY + outerRadius * Mth.m_14031_(startAngle), 0)
                .m_85950_(r, g, b, a)
                .m_5752_();

        buffer.m_252986_(matrix, this.centerX + innerRadius * Mth.m_14089_(startAngle),
                        this.centerY + innerRadius * Mth.m_14031_(startAngle), 0)
                .m_85950_(r, g, b, a)
                .m_5752_();

        buffer.m_252986_(matrix, this.centerX + innerRadius * Mth.m_14089_(endAngle),
                        this.centerY + innerRadius * Mth.m_14031_(endAngle), 0)
                .m_85950_(r, g, b, a)
                .m_5752_();

        buffer.m_252986_(matrix, this.centerX + outerRadius * Mth.m_14089_(endAngle),
                        this.centerY + outerRadius * Mth.m_14031_(endAngle), 0)
                .m_85950_(r, g, b, a)
                .m_5752_();
    }
}
