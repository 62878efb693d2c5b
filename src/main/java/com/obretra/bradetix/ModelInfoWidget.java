/*
 * Draws a model entry as a button showing its icon, id, display name and path, or a placeholder
 * box with "......" when the entry or icon is absent. The texture key/value pairs form the
 * tooltip, followed by a hint line. Scrolling moves a marker through those lines, and clicking
 * acts on the marked texture: links go through a confirmation screen and other values are copied.
 * selectedIndex and tooltipLines are the shared state, and refreshTooltip rebuilds the lines from
 * the entry whenever the marker or copy result changes.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.ScreenAccessor;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_407;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;

public class ModelInfoWidget extends class_4185 {

    private final ModelEntry info;

    private final class_2960 icon;

    private final List<class_2561> tooltipLines;

    /**
     * -1 means no texture is marked; otherwise it indexes the textures, which is also the index of
     * that texture's tooltip line because lines are added in the same order.
     */
    private int selectedIndex = -1;

    private final class_437 parentScreen;

    public ModelInfoWidget(int x, int y, ModelEntry info, class_2960 icon, class_437 parentScreen) {
        super(x, y, 70, 130, class_2561.method_43473(), button -> {
        }, field_40754);
        this.info = info;
        this.icon = icon;
        this.tooltipLines = Lists.newArrayList();
        if (this.info != null) {
            this.refreshTooltip(false);
        }
        this.parentScreen = parentScreen;
    }

    /**
     * Builds a placeholder with null info and icon, so rendering takes the "......" branch and no
     * tooltip lines are built.
     */
    public static ModelInfoWidget create(int x, int y, class_437 parentScreen) {
        return new ModelInfoWidget(x, y, null, null, parentScreen);
    }


    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float deltaTick) {

        class_327 font = class_310.method_1551().field_1772;

        if (info == null || icon == null) {
            guiGraphics.method_25296(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0x8F434242, 0x8F434242);
            guiGraphics.method_27534(font, class_2561.method_43470("......"), method_46426() + field_22758 / 2, method_46427() + field_22759 / 2, class_124.field_1080.method_532());
            return;
        }

        if (this.method_25367()) {
            guiGraphics.method_25296(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0x8F306BAC, 0x8F306BAC);
        } else {
            guiGraphics.method_25296(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0x8F434242, 0x8F434242);
        }
        guiGraphics.method_25293(this.icon, method_46426() + 3, method_46427() + 3, 64, 64, 0.0F, 0.0F, 64, 64, 64, 64);
        method_52718(guiGraphics, font, class_2561.method_43470(info.getModelId()), method_46426() + 2, method_46427() + 72, method_46426() + field_22758 - 2, method_46427() + 82, class_124.field_1065.method_532());
        guiGraphics.method_25300(font, this.info.getDisplayName(), method_46426() + 35, method_46427() + 82, class_124.field_1060.method_532());
        guiGraphics.method_51440(font, class_2561.method_43470(this.info.getPath()), method_46426() + 3, method_46427() + 95, 64, 0xFFFFFFFF);
    }


    /**
     * Lines appear only while field_22762 is set and there is something to show; otherwise a
     * leftover marker is cleared, so a marker scrolled to index 2 is reset to -1 and the lines are
     * rebuilt without it.
     */
    public void renderTooltip(class_332 guiGraphics, class_437 screen, int mouseX, int mouseY) {
        if (field_22762 && !tooltipLines.isEmpty()) {
            guiGraphics.method_51434(((ScreenAccessor) screen).getMinecraft().field_1772, this.tooltipLines, mouseX, mouseY);
        } else if (this.selectedIndex != -1) {
            this.selectedIndex = -1;
            this.refreshTooltip(false);
        }
    }


    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount, double verticalAmount) {
        // Any nonzero vertical scroll is consumed even when the marker cannot move. Upward
        // scrolling stops at 0 and does nothing from -1. Downward scrolling stops at size() - 2
        // because the last line is the hint: with 3 textures there are 4 lines, so the index goes
        // from -1 through 0 and 1 up to 2.
        if (verticalAmount > 0) {
            if (this.selectedIndex > 0) {
                this.selectedIndex--;
                this.refreshTooltip(false);
            }
            return true;
        }
        if (verticalAmount < 0) {
            if (this.selectedIndex < tooltipLines.size() - 2) {
                this.selectedIndex++;
                this.refreshTooltip(false);
            }
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount, verticalAmount);
    }

    /**
     * copySuccess chooses the ✓ marker instead of ◀ for the marked line. The hint is added only
     * when at least one texture exists, so an entry without textures leaves the list empty and
     * renderTooltip shows nothing.
     */
    private void refreshTooltip(boolean copySuccess) {

        if (this.info == null) {
            return;
        }

        this.tooltipLines.clear();
        for (int i = 0; i < this.info.getTextures().size(); i++) {
            class_5250 mutable = class_2561.method_43470(this.info.getTextures().getKey(i) + ": " + this.info.getTextures().getValue(i));
            if (i == this.selectedIndex) {
                mutable.method_10852(class_2561.method_43470(copySuccess ? " ✓" : " ◀").method_27695(class_124.field_1054, class_124.field_1067));
            }
            this.tooltipLines.add(mutable);
        }
        if (!this.tooltipLines.isEmpty()) {
            this.tooltipLines.add(class_2561.method_43471("gui.yes_steve_model.model.info.contact.click_hint").method_27692(class_124.field_1063));
        }
    }


    /**
     * With nothing marked, the first texture is used. The bounds check covers an entry with no
     * textures, and a null value ends the click with no action.
     */
    public void method_25306() {

        if (this.info == null) {
            return;
        }

        int index = this.selectedIndex;
        if (index == -1) {
            index = 0;
        }
        if (index >= 0 && index < this.info.getTextures().size()) {
            String value = this.info.getTextures().getValue(index);
            if (value == null) {
                return;
            }
            // Links open after confirmation; other values are copied to the clipboard
            if (value.startsWith("http://") || value.startsWith("https://")) {
                // The callback passes the value to method_670 only on confirmation, and it hands
                // parentScreen back to method_1507 on either answer.
                class_310.method_1551().method_1507(new class_407(confirmed -> {
                    if (confirmed) {
                        class_156.method_668().method_670(value);
                    }
                    class_310.method_1551().method_1507(this.parentScreen);
                }, value, true));
            } else {
                class_310.method_1551().field_1774.method_1455(value);
                // Marking index 0 after a copy with nothing marked puts the ✓ on the line that was
                // actually copied.
                if (this.selectedIndex == -1) {
                    this.selectedIndex = 0;
                }
                this.refreshTooltip(true);
            }
        }
    }
}
