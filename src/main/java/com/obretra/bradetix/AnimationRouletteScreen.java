/*
 * Shows a ring of up to eight animation sectors per page around the screen centre and lets the
 * player pick one with the mouse. Each frame the wheel pass turns the cursor position into an
 * angle and a distance, records the sector under it in hoveredIndex, and batches one quad per
 * sector. The label pass then writes names, and on the first page key hints, at the same angles. A
 * click reads hoveredIndex, either sends that index over the network or plays the animation
 * locally, and closes the screen; scrolling moves through pages of eight.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Objects;

import net.minecraft.class_1109;
import net.minecraft.class_286;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_757;

import org.apache.commons.lang3.StringUtils;
import org.joml.Matrix4f;

public class AnimationRouletteScreen extends class_437 {
    /**
     * This is static, so a reopened wheel starts on the last page viewed; init pulls it back to 0
     * when the list has shrunk below that page.
     */
    private static int page = 0;
    private int centerX;
    private int centerY;
    private final ModelSlotList<String, String> animations;
    private final ModelData2 modelData;
    /**
     * This is an index into the full list, page offset included, and -1 means no sector is under
     * the cursor. Each wheel pass rewrites it, and a click reads it.
     */
    private int hoveredIndex = -1;


    public AnimationRouletteScreen(String modelId, ModelSlotList<String, String> animations, ModelData2 modelData) {
        super(class_2561.method_43470("Animation Roulette GUI"));

        this.animations = animations;
        this.modelData = modelData;
    }

    protected void method_25426() {
        centerX = this.field_22789 / 2;
        centerY = this.field_22790 / 2 - 8;

        // Page p needs at least p*8+1 entries. For example, with 5 entries page 1 would need 9, so
        // the page falls back to 0.
        if (animations.size() < page * 8 + 1) {
            page = 0;
        }

        if (animations.size() <= hoveredIndex) {
            hoveredIndex = 0;
        }

        // With more than one page a tip line is drawn at y=10, so the wheel moves down to leave
        // room for it.
        if (animations.size() > 8) {
            centerY += 12;
        }
    }

    @Override
    public void method_25394(class_332 matrices, int mouseX, int mouseY, float partialTicks) {
        if (animations.size() > 8) {
            matrices.method_27534(this.field_22793, class_2561.method_43471("gui.yes_steve_model.roulette.tip"), centerX, 10, 16777215);
        }

        // Labels are drawn after the wheel so that the text sits on top of the sectors.
        drawWheel(matrices, mouseX, mouseY);
        drawLabels(matrices);

        matrices.method_25294(centerX - 15, centerY - 10, centerX + 15, centerY + 10, -822083584);
        // The page count is (size-1)/8+1, so 17 entries give 16/8+1 = 3 pages. With no entries,
        // Java's truncating division gives -1/8 = 0, so it still shows 1.
        matrices.method_25300(this.field_22793, String.format("%d/%d", page + 1, (animations.size() - 1) / 8 + 1), centerX, centerY - 4, class_124.field_1075.method_532());
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double delta) {
        // A negative delta moves forward only while entries remain past this page: with 17 entries
        // on page 1, 17 > 16, so page 2 opens. The scroll counts as handled even when the page
        // stays the same.
        if (delta < 0) {
            if (animations.size() > page * 8 + 8) {
                page++;
            }
            return true;
        }

        if (delta > 0) {
            page = Math.max(0, page - 1);
            return true;
        }

        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Pressing the roulette key binding while the wheel is open closes it; other keys go to
        // the default handling.
        if (RouletteKeys.animationRouletteKey.method_1417(keyCode, scanCode)) {
            field_22787.method_1507(null);
            return true;
        } else {
            return super.method_25404(keyCode, scanCode, modifiers);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The click acts only when the last frame left a valid hovered index, so clicks in the
        // centre or in the gaps reach only the default handling.
        if (-1 < hoveredIndex && hoveredIndex < animations.size() && this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_15015, 1.0f));
            // With a compatible server, only the index is sent and nothing is played here. Without
            // one, the animation is played on the local model data, provided a player exists.
            if (NetworkHandler.isConnectedCompatible()) {
                NetworkHandler.sendIfConnected(new ModelSlotPacket(hoveredIndex, ""));
            } else if (class_310.method_1551().field_1724 != null) {
                this.modelData.playAnimation(animations.getValue(hoveredIndex));
            }

            if (this.field_22787.field_1724 != null && ClientConfig.SHOW_PLAY_MESSAGE.get()) {
                this.field_22787.field_1724.method_43496(class_2561.method_43469("message.yes_steve_model.model.animation_roulette.play", new Object[]{animations.getValue(hoveredIndex)}));
            }

            // Closing the screen after a pick makes each click a single selection.
            this.field_22787.method_1507(null);
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    public boolean method_25421() {
        return false;
    }

    private void drawLabels(class_332 matrices) {
        int count = 8;
        // The angle starts at PI/8, the middle of sector 0, which spans 0 to PI/4. Each step adds
        // PI/4, which matches the sectors drawn by drawWheel.
        float angle = (float) Math.PI / count;
        for (int i = 0; i < Math.min(8, animations.size() - page * 8); i++, angle += 2.0f * (float) Math.PI / (float) count) {
            // A radius of 65 lies halfway between the sector's inner edge at 25 and its outer edge
            // at 105.
            int radius = 65;
            int addIndex = i + page * 8;
            // Entries with a blank key show their overall index instead of a name.
            if (StringUtils.isNoneBlank(animations.getKey(addIndex))) {
                matrices.method_27534(this.field_22793, class_2561.method_43470(animations.getKey(addIndex)), (int) ((float) this.centerX + (float) radius * class_3532.method_15362(angle)), (int) ((float) this.centerY + (float) radius * class_3532.method_15374(angle) - (float) (9 / 2) - 8.0F), 15986656);
            } else {
                matrices.method_25300(this.field_22793, String.valueOf(addIndex), (int) ((float) this.centerX + (float) radius * class_3532.method_15362(angle)), (int) ((float) this.centerY + (float) radius * class_3532.method_15374(angle) - (float) (9 / 2) - 8.0F), 15986656);
            }

            // Key hints appear only on the first page, where addIndex equals i, so slots 0 to 7
            // map to bindings 0 to 7.
            if (page == 0) {
                class_5250 mutableComponent = class_2561.method_43470("[ ").method_27692(class_124.field_1054);
                class_304 keyMapping = AllKeyBindings.getKey(addIndex);
                if (keyMapping.method_1415()) {
                    mutableComponent.method_10852(class_2561.method_43471("key.yes_steve_model.extra_animation.none"));
                } else {
                    mutableComponent.method_10852(keyMapping.method_16007());
                }

                mutableComponent.method_27693(" ]");
                // The name above sits 12 pixels over the radius point (9/2 is integer 4, plus 8),
                // and this hint sits right on it.
                matrices.method_27534(this.field_22793, mutableComponent, (int) ((float) this.centerX + (float) radius * class_3532.method_15362(angle)), (int) ((float) this.centerY + (float) radius * class_3532.method_15374(angle) - (float) (9 / 2) + 4.0F), 15986656);

            }
        }
    }

    private void drawWheel(class_332 matrices, int mouseX, int mouseY) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);
        // Every sector adds four vertices to this one buffer, and the buffer is drawn once after
        // the loop.
        class_287 bufferBuilder = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        Matrix4f matrix4f = matrices.method_51448().method_23760().method_23761();
        int count = 8;
        // This is atan2 of the offset from the centre, shifted from (-PI, PI] to [0, 2PI) so it
        // compares directly with the sector bounds. Screen y grows downward, so angles increase
        // clockwise.
        float angle = (float) class_3532.method_15349((double) (mouseY - centerY), (double) (mouseX - centerX));
        if (angle < 0.0F) {
            angle = 2.0F * (float) Math.PI + angle;
        }

        float length = class_3532.method_15355(class_3532.method_34954((float) (mouseY - centerY)) + class_3532.method_34954((float) (mouseX - centerX)));
        boolean flag = false;

        for (int i = 0; i < Math.min(8, animations.size() - page * 8); ++i) {
            // About 2 degrees is trimmed from each side of a sector, which leaves a gap between
            // neighbours where nothing is hovered.
            float paddingRadians = 0.034906585F;
            float startAngle = 2.0F * (float) Math.PI / (float) count * (float) i + paddingRadians;
            float endAngle = 2.0F * (float) Math.PI / (float) count * (float) (i + 1) - paddingRadians;
            // Hover counts only at distances from 50 to 100, inside the drawn ring of 25 to 105.
            // For example, a cursor 60 right and 30 below the centre gives angle 0.464 and length
            // 67.1. That falls inside sector 0 (0.035 to 0.750), so hoveredIndex becomes page*8.
            boolean mouseOnSector = startAngle < angle && angle < endAngle && 50.0F < length && length < 100.0F;
            if (mouseOnSector) {
                flag = true;
                this.hoveredIndex = i + page * 8;
            }

            if (mouseOnSector && i < animations.size()) {
                drawSector(bufferBuilder, matrix4f, 25.0F, 105.0F, startAngle, endAngle, -251678464);
            } else {
                drawSector(bufferBuilder, matrix4f, 25.0F, 105.0F, startAngle, endAngle, -1879048192);
            }
        }

        // With no hovered sector the index is cleared, so a later click selects nothing.
        if (!flag) {
            this.hoveredIndex = -1;
        }

        // This submits the batched quads; blending stays on until then so the translucent colours
        // mix with what lies behind.
        class_286.method_43433(bufferBuilder.method_60800());
        RenderSystem.disableBlend();
    }

    /**
     * Each sector is a single quad, so its arcs are straight chords between the start and end
     * angles. Vertices go outer-start, inner-start, inner-end, outer-end.
     */
    private void drawSector(class_287 bufferBuilder, Matrix4f matrix4f, float inner, float outer, float start, float end, int argb) {
        // The packed colour is split into 0 to 1 floats, with alpha taken from the top byte.
        float alpha = (float) (argb >> 24 & 255) / 255.0F;
        float red = (float) (argb >> 16 & 255) / 255.0F;
        float green = (float) (argb >> 8 & 255) / 255.0F;
        float blue = (float) (argb & 255) / 255.0F;
        bufferBuilder.method_22918(matrix4f, (float) this.centerX + outer * class_3532.method_15362(start), (float) this.centerY + outer * class_3532.method_15374(start), 0.0F).method_22915(red, green, blue, alpha);
        bufferBuilder.method_22918(matrix4f, (float) this.centerX + inner * class_3532.method_15362(start), (float) this.centerY + inner * class_3532.method_15374(start), 0.0F).method_22915(red, green, blue, alpha);
        bufferBuilder.method_22918(matrix4f, (float) this.centerX + inner * class_3532.method_15362(end), (float) this.centerY + inner * class_3532.method_15374(end), 0.0F).method_22915(red, green, blue, alpha);
        bufferBuilder.method_22918(matrix4f, (float) this.centerX + outer * class_3532.method_15362(end), (float) this.centerY + outer * class_3532.method_15374(end), 0.0F).method_22915(red, green, blue, alpha);
    }

}
