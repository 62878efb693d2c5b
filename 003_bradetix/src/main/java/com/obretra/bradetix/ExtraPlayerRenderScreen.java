/*
 * Lets the user place, resize and rotate an extra player render with the mouse, starting from the
 * values in ExtraRenderConfig and writing them back in m_7379_. The point (handleX, handleY) is
 * the top-left corner of a box zoom wide and 2*zoom tall, and a second handle sits at its
 * bottom-right corner. A button-0 press within 5 pixels of a handle sets a drag flag. m_7979_ then
 * moves or resizes according to that flag, and m_6348_ clears both flags. Each time m_6305_ runs,
 * it passes the current values to ExtraRenderer.render.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.util.FormattedCharSequence;

public class ExtraPlayerRenderScreen extends Screen {
    /**
     * Compared after lowercasing, so 'R' also triggers the reset, but only while m_96639_()
     * returns true.
     */
    private static final char resetKey = 'r';

    private int handleX;
    private int handleY;

    private float zoom;
    private float rotation;

    /**
     * Set by m_6375_ and cleared by m_6348_. Both can be set by one press, and m_7979_ then gives
     * zoom priority.
     */
    private boolean draggingPosition = false;
    private boolean draggingZoom = false;

    public ExtraPlayerRenderScreen() {
        super(new TextComponent("YSM Extra Player Render Config GUI"));
        handleX = ExtraRenderConfig.handleX.get();
        handleY = ExtraRenderConfig.handleY.get();
        // The config holds zoom and rotation as Double, so they are narrowed to float for editing
        // here.
        zoom = ((Double) ExtraRenderConfig.zoom.get()).floatValue();
        rotation = ((Double) ExtraRenderConfig.rotation.get()).floatValue();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        int left = handleX;
        int top = handleY;
        // The box is zoom wide and twice as tall, e.g. zoom 40 at handle (10,10) spans x 10..50
        // and y 10..90.
        int right = (int) (left + (zoom * 1.0f));
        int bottom = (int) (top + (zoom * 2.0f));
        poseStack.m_85836_();
        // The z offset grows with zoom: zoom 40 gives -500 - 50 = -550.
        poseStack.m_85837_(0.0d, 0.0d, (-500.0f) - ((50.0f * zoom) / 40.0f));

        m_93222_(poseStack, (f_96543_ / 2) - 1, -2, f_96544_ + 2, -1610612737);
        m_93154_(poseStack, -2, f_96543_ + 2, (f_96544_ / 2) - 1, -1610612737);

        m_93222_(poseStack, 10, -2, f_96544_ + 2, -1610612737);
        m_93222_(poseStack, f_96543_ - 10, -2, f_96544_ + 2, -1610612737);
        m_93154_(poseStack, -2, f_96543_ + 2, 10, -1610612737);
        m_93154_(poseStack, -2, f_96543_ + 2, f_96544_ - 10, -1610612737);

        // The outline and fill use left/top/right/bottom from above, so they follow the handle and
        // zoom live.
        m_93222_(poseStack, left, top, bottom, -65536);
        m_93222_(poseStack, right, top, bottom, -65536);
        m_93154_(poseStack, left, right, top, -65536);
        m_93154_(poseStack, left, right, bottom, -65536);

        m_93179_(poseStack, left, top, right, bottom, 1342177279, 1342177279);

        // Each marker is a 10x10 square centred on a corner, matching the ±5 hit zone tested in
        // m_6375_.
        m_93179_(poseStack, left - 5, top - 5, left + 5, top + 5, -16711777, -16711777);
        m_93179_(poseStack, right - 5, bottom - 5, right + 5, bottom + 5, -16777057, -16777057);

        int lineY = 15;
        TranslatableComponent translatableComponent = new TranslatableComponent("gui.yes_steve_model.extra_player_render.tips");
        // Each wrapped line is right-aligned 15 pixels in from f_96543_ by subtracting its
        // measured width, with lines stacked 10 apart from y 15.
        for (FormattedCharSequence formattedCharSequence : (List<FormattedCharSequence>) f_96547_.m_92923_(translatableComponent, 500)) {
            int lineWidth = f_96547_.m_92724_(formattedCharSequence);
            f_96547_.m_92744_(poseStack, formattedCharSequence, (f_96543_ - 15) - lineWidth, lineY, 16777215);
            lineY += 10;
        }
        poseStack.m_85849_();
        if (getMinecraft().f_91074_ != null) {
            ExtraRenderer.render(getMinecraft().f_91074_, handleX, handleY, zoom, rotation, -500);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The bounds are strict, so a click exactly 5 pixels from the handle misses.
        boolean insideX = ((double) (handleX - 5)) < mouseX && mouseX < ((double) (handleX + 5));
        boolean insideY = ((double) (handleY - 5)) < mouseY && mouseY < ((double) (handleY + 5));
        if (button == 0 && insideX && insideY) {
            draggingPosition = true;
        }
        // The corner is recomputed and truncated to int the same way as in m_6305_, so the hit
        // zone matches the drawn marker.
        int zoomX = (int) (handleX + (zoom * 1.0f));
        int zoomY = (int) (handleY + (zoom * 2.0f));
        if (button == 0 && ((zoomX - 5) < mouseX && mouseX < (zoomX + 5)) && ((zoomY - 5) < mouseY && mouseY < (zoomY + 5))) {
            draggingZoom = true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        this.draggingPosition = false;
        this.draggingZoom = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingZoom) {
            // Taking the smaller of the x gap and half the y gap keeps the 1:2 box inside the
            // cursor, e.g. handle (10,10) and mouse (60,90) give min(50, 40) = 40.
            this.zoom = (float) Math.min(mouseX - this.handleX, (mouseY - this.handleY) / 2.0);
            return true;
        } else if (this.draggingPosition) {
            // The top-left handle snaps to the cursor rather than keeping the offset at which it
            // was grabbed.
            this.handleX = (int) mouseX;
            this.handleY = (int) mouseY;
            return true;
        } else if (button == 1) {
            this.rotation = (float) (this.rotation + (dragX * 2.0d));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean m_5534_(char chr, int keyCode) {
        if (Character.toLowerCase(chr) == resetKey && m_96639_()) {
            // The defaults are handle (10,10), zoom 40 and rotation 5. The key is still passed to
            // super afterwards.
            this.handleX = 10;
            this.handleY = 10;
            this.zoom = 40.0f;
            this.rotation = 5.0f;
        }
        return super.m_5534_(chr, keyCode);
    }

    @Override
    public void m_7379_() {
        // Zoom and rotation are widened back to double to match the config's Double values.
        ExtraRenderConfig.handleX.set(handleX);
        ExtraRenderConfig.handleY.set(handleY);
        ExtraRenderConfig.zoom.set((double) zoom);
        ExtraRenderConfig.rotation.set((double) rotation);
        super.m_7379_();
    }
}
