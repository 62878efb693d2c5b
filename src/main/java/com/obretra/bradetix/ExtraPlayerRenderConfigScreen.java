/*
 * Lets the user place, size and rotate an on-screen preview of the player by dragging, loading
 * four values from ExtraPlayerRenderConfig in the constructor and writing them back in
 * method_25419. Rendering draws guide lines, a box from (posX, posY) that is scale wide and
 * 2·scale tall, a handle at each of two corners, right-aligned tip text, then the entity itself. A
 * left click near a handle sets a drag flag, method_25403 updates the fields while a flag is set,
 * and method_25406 clears both flags. Nothing reaches the config until method_25419 runs.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;

public class ExtraPlayerRenderConfigScreen extends class_437 {
    private int posX;
    private int posY;
    /**
     * Box width in pixels; the height is twice this, so scale 40 gives a 40×80 box.
     */
    private float scale;
    private float rotation;
    private boolean draggingPos = false;
    private boolean draggingScale = false;

    /**
     * The typed character is lower-cased before this comparison, so 'R' also matches.
     */
    private static final char resetKey = 'r';

    public ExtraPlayerRenderConfigScreen() {
        super(class_2561.method_43470("YSM Extra Player Render Config GUI"));
        posX = ExtraPlayerRenderConfig.posX.get();
        posY = ExtraPlayerRenderConfig.posY.get();
        scale = ExtraPlayerRenderConfig.scale.get().floatValue();
        rotation = ExtraPlayerRenderConfig.rotation.get().floatValue();
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        int minX = posX;
        int minY = posY;
        int maxX = (int) (minX + scale * 1.0F);
        int maxY = (int) (minY + scale * 2.0F);

        guiGraphics.method_51448().method_22903();

        // Pushes the guides and box back in depth, further as scale grows: scale 40 gives -500 -
        // 50 = -550.
        guiGraphics.method_51448().method_46416(0, 0, -500 - 50 * scale / 40);

        guiGraphics.method_25301(field_22789 / 2 - 1, -2, field_22790 + 2, 0x9FFFFFFF);
        guiGraphics.method_25292(-2, field_22789 + 2, field_22790 / 2 - 1, 0x9FFFFFFF);
        guiGraphics.method_25301(10, -2, field_22790 + 2, 0x9FFFFFFF);
        guiGraphics.method_25301(field_22789 - 10, -2, field_22790 + 2, 0x9FFFFFFF);
        guiGraphics.method_25292(-2, field_22789 + 2, 10, 0x9FFFFFFF);
        guiGraphics.method_25292(-2, field_22789 + 2, field_22790 - 10, 0x9FFFFFFF);

        guiGraphics.method_25301(minX, minY, maxY, 0xffff0000);
        guiGraphics.method_25301(maxX, minY, maxY, 0xffff0000);
        guiGraphics.method_25292(minX, maxX, minY, 0xffff0000);
        guiGraphics.method_25292(minX, maxX, maxY, 0xffff0000);
        guiGraphics.method_25296(minX, minY, maxX, maxY, 0x4fffffff, 0x4fffffff);

        // 10×10 handles centred on the top-left and bottom-right corners, matching the ±5 hit
        // areas used in method_25402.
        guiGraphics.method_25296(minX - 5, minY - 5, minX + 5, minY + 5, 0xff00ff9f, 0xff00ff9f);
        guiGraphics.method_25296(maxX - 5, maxY - 5, maxX + 5, maxY + 5, 0xff00009f, 0xff00009f);

        // Tips are wrapped at 500 px, and each line is right-aligned 15 px from the right edge,
        // starting at y 15 and stepping down 10 px.
        int l = 15;
        class_5250 tips = class_2561.method_43471("gui.yes_steve_model.extra_player_render.tips");
        for (class_5481 char_sq : this.field_22793.method_1728(tips, 500)) {
            int w = field_22793.method_30880(char_sq);
            guiGraphics.method_35720(this.field_22793, char_sq, field_22789 - 15 - w, l, 0xFFFFFF);
            l += 10;
        }

        // Popped before the entity is drawn, so the depth shift above does not apply to it.
        guiGraphics.method_51448().method_22909();

        if (field_22787.field_1724 != null) {
            InventoryRenderState.renderEntity(guiGraphics, field_22787.field_1724, posX, posY, scale, rotation, -500);
        }

    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Strict ±5 hit test around the top-left corner. When scale is small both corner tests can
        // pass, and method_25403 then gives the scale drag priority.
        boolean boX = posX - 5 < mouseX && mouseX < posX + 5;
        boolean boY = posY - 5 < mouseY && mouseY < posY + 5;
        if (button == 0 && boX && boY) {
            draggingPos = true;
        }

        // Same bottom-right corner as computed in the render method.
        int maxX = (int) (posX + scale * 1.0F);
        int maxY = (int) (posY + scale * 2.0F);
        boolean boMaxX = maxX - 5 < mouseX && mouseX < maxX + 5;
        boolean boMaxY = maxY - 5 < mouseY && mouseY < maxY + 5;
        if (button == 0 && boMaxX && boMaxY) {
            draggingScale = true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        draggingPos = false;
        draggingScale = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScale) {
            // Uses the smaller of width and half height, so the box stays within the cursor: 60 px
            // right and 100 px down gives min(60, 50) = 50.
            scale = (float) Math.min(mouseX - posX, (mouseY - posY) / 2);
            return true;
        }
        if (draggingPos) {
            // Moves the top-left corner to the cursor, truncating to whole pixels.
            this.posX = (int) mouseX;
            this.posY = (int) mouseY;
            return true;
        }
        // Button 1 drags change rotation by twice the horizontal delta, but only when no handle
        // drag is active.
        if (button == 1) {
            rotation = (float) (rotation + dragX * 2);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25400(char c, int i) {
        // Resets to 10, 10, 40 and 5 only when method_25443 also returns true. The values are
        // still saved only in method_25419.
        if (Character.toLowerCase(c) == resetKey && method_25443()) {
            posX = 10;
            posY = 10;
            scale = 40;
            rotation = 5;
        }
        return super.method_25400(c, i);
    }

    @Override
    public void method_25419() {
        // Each value is set and then saved, and only then is the super close called.
        ExtraPlayerRenderConfig.posX.set(posX);
        ExtraPlayerRenderConfig.posX.save();
        ExtraPlayerRenderConfig.posY.set(posY);
        ExtraPlayerRenderConfig.posY.save();
        ExtraPlayerRenderConfig.scale.set((double) scale);
        ExtraPlayerRenderConfig.scale.save();
        ExtraPlayerRenderConfig.rotation.set((double) rotation);
        ExtraPlayerRenderConfig.rotation.save();
        super.method_25419();
    }
}
