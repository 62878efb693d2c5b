/*
 * Editor screen for the extra player render's position, scale and rotation. The constructor copies
 * the four config values into fields, the mouse and key handlers change only those copies, and
 * func_231175_as__ writes them back. Each frame draws guide lines, the preview box whose corner
 * handles func_231044_a_ hit-tests, and wrapped help text, then renders the local player with the
 * current values. Drag flags set on a press are cleared on any button release.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class ExtraRenderConfigScreen extends Screen {
    /**
     * Compared against the lower-cased typed char, so both 'r' and 'R' trigger the reset.
     */
    private static final char resetKey = 'r';
    /**
     * Working copies of the config values; the config itself changes only in func_231175_as__.
     */
    private int panelX;
    private int panelY;
    private float panelScale;
    private float panelRotation;
    /**
     * Set by a left press over a handle and cleared on any release; func_231045_a_ tests
     * draggingScale before draggingPanel.
     */
    private boolean draggingPanel = false;
    private boolean draggingScale = false;

    public ExtraRenderConfigScreen() {
        super(new StringTextComponent("YSM Extra Player Render Config GUI"));
        this.panelX = (Integer) ExtraRenderConfig.POSITION_X.get();
        this.panelY = (Integer) ExtraRenderConfig.POSITION_Y.get();
        this.panelScale = ((Double) ExtraRenderConfig.SCALE.get()).floatValue();
        this.panelRotation = ((Double) ExtraRenderConfig.ROTATION.get()).floatValue();
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        int panelX = this.panelX;
        int panelY = this.panelY;
        // The box is scale wide and twice scale tall, so scale 40 at (10,10) spans to (50,90);
        // func_231044_a_ uses the same formula to place the scale handle.
        int panelEndX = (int) (panelX + this.panelScale * 1.0F);
        int panelEndY = (int) (panelY + this.panelScale * 2.0F);

        matrixStack.func_227860_a_();
        // Pushes the guides back in depth by an amount that grows with scale, e.g. scale 40 gives
        // -550; the pop comes before the player render so it is not affected.
        matrixStack.func_227861_a_(0.0, 0.0, -500.0F - 50.0F * this.panelScale / 40.0F);

        func_238473_b_(matrixStack, this.field_230708_k_ / 2 - 1, -2, this.field_230709_l_ + 2, -1610612737);
        func_238465_a_(matrixStack, -2, this.field_230708_k_ + 2, this.field_230709_l_ / 2 - 1, -1610612737);

        func_238473_b_(matrixStack, 10, -2, this.field_230709_l_ + 2, -1610612737);
        func_238473_b_(matrixStack, this.field_230708_k_ - 10, -2, this.field_230709_l_ + 2, -1610612737);
        func_238465_a_(matrixStack, -2, this.field_230708_k_ + 2, 10, -1610612737);
        func_238465_a_(matrixStack, -2, this.field_230708_k_ + 2, this.field_230709_l_ - 10, -1610612737);

        func_238473_b_(matrixStack, panelX, panelY, panelEndY, -65536);
        func_238473_b_(matrixStack, panelEndX, panelY, panelEndY, -65536);
        func_238465_a_(matrixStack, panelX, panelEndX, panelY, -65536);
        func_238465_a_(matrixStack, panelX, panelEndX, panelEndY, -65536);

        // Translucent fill inside the box, then 10x10 squares on its top-left and bottom-right
        // corners, which are the areas the press handler tests.
        func_238468_a_(matrixStack, panelX, panelY, panelEndX, panelEndY, 1342177279, 1342177279);

        func_238468_a_(matrixStack, panelX - 5, panelY - 5, panelX + 5, panelY + 5, -16711777, -16711777);

        func_238468_a_(matrixStack, panelEndX - 5, panelEndY - 5, panelEndX + 5, panelEndY + 5, -16777057, -16777057);

        int tipY = 15;
        TranslationTextComponent component = new TranslationTextComponent("gui.yes_steve_model.extra_player_render.tips");
        // Help text wraps at 500 px and each line is right-aligned 15 px from the right edge,
        // stacked 10 px apart starting at y 15.
        for (IReorderingProcessor processor : this.field_230712_o_.func_238425_b_(component, 500)) {
            int textWidth = this.field_230712_o_.func_243245_a(processor);
            this.field_230712_o_.func_238407_a_(matrixStack, processor, this.field_230708_k_ - 15 - textWidth, tipY, 16777215);
            tipY += 10;
        }

        matrixStack.func_227865_b_();

        // The player preview is skipped while the client player is null, so only the guides draw
        // then.
        if (this.getMinecraft().field_71439_g != null) {
            ExtraPlayerRenderer.renderEntity(this.getMinecraft().field_71439_g, this.panelX, this.panelY, this.panelScale, this.panelRotation, -500);
        }
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Strict comparisons make each grab zone the open square within 5 px of a handle; with a
        // very small scale both zones overlap and both flags can be set at once.
        boolean inPanelX = (this.panelX - 5) < mouseX && mouseX < (this.panelX + 5);
        boolean inPanelY = (this.panelY - 5) < mouseY && mouseY < (this.panelY + 5);
        if (button == 0 && inPanelX && inPanelY) {
            this.draggingPanel = true;
        }

        int handX = (int) (this.panelX + this.panelScale * 1.0F);
        int handY = (int) (this.panelY + this.panelScale * 2.0F);
        boolean inScaleX = (handX - 5) < mouseX && mouseX < (handX + 5);
        boolean inScaleY = (handY - 5) < mouseY && mouseY < (handY + 5);
        if (button == 0 && inScaleX && inScaleY) {
            this.draggingScale = true;
        }

        return super.func_231044_a_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        this.draggingPanel = false;
        this.draggingScale = false;
        return super.func_231048_c_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231045_a_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingScale) {
            // Keeps the 1:2 box by taking the smaller fit: box at (10,10) with the mouse at
            // (60,90) gives min(50, 40) = 40.
            this.panelScale = (float) Math.min(mouseX - this.panelX, (mouseY - this.panelY) / 2.0);
            return true;
        }
        if (this.draggingPanel) {
            // Moves the top-left corner to the cursor, truncated to whole pixels.
            this.panelX = (int) mouseX;
            this.panelY = (int) mouseY;
            return true;
        }
        // A right-button drag, when no handle is held, rotates by twice the horizontal drag
        // distance.
        if (button == 1) {
            this.panelRotation = (float) (this.panelRotation + dragX * 2.0);
            return true;
        }
        return false;
    }

    @Override
    public boolean func_231042_a_(char ch, int modifiers) {
        // Resets only when func_231174_t_ also holds; the key is passed to super either way.
        if (Character.toLowerCase(ch) == resetKey && this.func_231174_t_()) {
            this.panelX = 10;
            this.panelY = 10;
            this.panelScale = 40.0F;
            this.panelRotation = 5.0F;
        }
        return super.func_231042_a_(ch, modifiers);
    }

    @Override
    public void func_231175_as__() {
        // Persists the working values before super closes the screen.
        ExtraRenderConfig.POSITION_X.set(this.panelX);
        ExtraRenderConfig.POSITION_Y.set(this.panelY);
        ExtraRenderConfig.SCALE.set((double) this.panelScale);
        ExtraRenderConfig.ROTATION.set((double) this.panelRotation);
        super.func_231175_as__();
    }
}
