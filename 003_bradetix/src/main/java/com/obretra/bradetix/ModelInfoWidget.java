/*
 * Draws a fixed-size tile for one model entry, showing its preview image, id, display name and
 * path, plus a tooltip that lists the entry's texture key/value pairs followed by a hint line.
 * Scrolling moves a marker through those pairs, and clicking acts on the marked pair, or on the
 * first pair when none is marked: http or https values open after a confirmation screen, and any
 * other value is copied and ticked. The shared state is selectedIndex and infoLines, and
 * refreshInfoLines rebuilds the lines after every change. A tile made by create has no entry, so
 * it draws a placeholder and ignores clicks.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_407;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5250;

public class ModelInfoWidget extends class_4185 {
    private final ModelEntry modelInfo;
    private final class_2960 previewTexture;
    private final List<class_2561> infoLines;
    /**
     * -1 means no marker; other values index both the texture pairs and the matching first lines
     * of infoLines.
     */
    private int selectedIndex = -1;
    private final class_437 parentScreen;

    public ModelInfoWidget(int x, int y, ModelEntry modelInfo, class_2960 previewTexture, class_437 parentScreen) {
        // The tile is always 70 by 130, and the callback given here does nothing.
        super(x, y, 70, 130, class_2561.method_43473(), button -> {
        });
        this.modelInfo = modelInfo;
        this.previewTexture = previewTexture;
        this.infoLines = Lists.newArrayList();
        if (this.modelInfo != null) {
            // Without an entry, infoLines stays empty, so no tooltip is ever shown.
            refreshInfoLines(false);
        }
        this.parentScreen = parentScreen;
    }

    /**
     * Builds an entry-less placeholder tile.
     */
    public static ModelInfoWidget create(int x, int y, class_437 parentScreen) {
        return new ModelInfoWidget(x, y, null, null, parentScreen);
    }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        // A missing entry or a missing texture both fall back to a plain box with dots centred in
        // it.
        if (this.modelInfo == null || this.previewTexture == null) {
            method_25296(matrices, this.field_22760, this.field_22761, this.field_22760 + this.field_22758, this.field_22761 + this.field_22759, -1891417534, -1891417534);
            method_27534(matrices, textRenderer, class_2561.method_43470("......"), this.field_22760 + (this.field_22758 / 2), this.field_22761 + (this.field_22759 / 2), class_124.field_1080.method_532());
            return;
        }
        // The fill colour changes while method_25367 reports true.
        if (method_25367()) {
            method_25296(matrices, this.field_22760, this.field_22761, this.field_22760 + this.field_22758, this.field_22761 + this.field_22759, -1892652116, -1892652116);
        } else {
            method_25296(matrices, this.field_22760, this.field_22761, this.field_22760 + this.field_22758, this.field_22761 + this.field_22759, -1891417534, -1891417534);
        }
        RenderSystem.setShaderTexture(0, this.previewTexture);
        // Draws the whole 64 by 64 texture inset by 3 pixels, so 3 + 64 + 3 fits the 70-wide tile.
        method_25293(matrices, this.field_22760 + 3, this.field_22761 + 3, 64, 64, 0.0f, 0.0f, 64, 64, 64, 64);
        method_27534(matrices, textRenderer, class_2561.method_43470(this.modelInfo.getModelId()), this.field_22760 + (this.field_22758 / 2), this.field_22761 + 72, class_124.field_1065.method_532());
        // x + 35 is the horizontal centre of the 70-wide tile.
        method_25300(matrices, textRenderer, this.modelInfo.getDisplayName(), this.field_22760 + 35, this.field_22761 + 82, class_124.field_1060.method_532());
        // The path wraps at 64 pixels, starting under the name at y + 95.
        textRenderer.method_1712(class_2561.method_43470(this.modelInfo.getPath()), this.field_22760 + 3, this.field_22761 + 95, 64, -1);
    }

    /**
     * The tooltip shows only when field_22762 is set and there are lines; otherwise any marker is
     * dropped, which also clears a tick after a copy.
     */
    public void renderTooltip(class_4587 matrices, class_437 screen, int mouseX, int mouseY) {
        if (this.field_22762 && !this.infoLines.isEmpty()) {
            screen.method_30901(matrices, this.infoLines, mouseX, mouseY);
        } else if (this.selectedIndex != -1) {
            this.selectedIndex = -1;
            refreshInfoLines(false);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Scrolling moves the selection through the property lines; the trailing hint line is skipped
        if (amount > 0.0d) {
            if (this.selectedIndex > 0) {
                this.selectedIndex--;
                refreshInfoLines(false);
            }
            // The scroll is consumed even at the top bound, when nothing moves.
            return true;
        } else if (amount < 0.0d) {
            // The last pair sits at size() - 2; with 3 pairs there are 4 lines, so the marker
            // stops at 2. For an entry-less tile, -1 < -2 is false, so nothing moves.
            if (this.selectedIndex < this.infoLines.size() - 2) {
                this.selectedIndex++;
                refreshInfoLines(false);
            }
            return true;
        } else {
            // A zero amount is passed on to the parent.
            return super.method_25401(mouseX, mouseY, amount);
        }
    }

    /**
     * Rebuilds every line from scratch; showTick picks a tick rather than an arrow for the marked
     * pair.
     */
    private void refreshInfoLines(boolean showTick) {
        if (this.modelInfo == null) {
            return;
        }
        this.infoLines.clear();
        for (int i = 0; i < this.modelInfo.getTextures().size(); i++) {
            class_5250 component = class_2561.method_43470(((String) this.modelInfo.getTextures().getKey(i)) + ": " + ((String) this.modelInfo.getTextures().getValue(i)));
            if (i == this.selectedIndex) {
                component.method_10852(class_2561.method_43470(showTick ? " ✓" : " ◀").method_27695(class_124.field_1054, class_124.field_1067));
            }
            this.infoLines.add(component);
        }
        // The hint is added only when at least one pair exists, so an empty map gives no tooltip.
        if (!this.infoLines.isEmpty()) {
            this.infoLines.add(class_2561.method_43471("gui.yes_steve_model.model.info.contact.click_hint").method_27692(class_124.field_1063));
        }
    }

    public void method_25306() {
        if (this.modelInfo == null) {
            return;
        }
        int index = this.selectedIndex;
        // With no marker, the click acts on the first pair.
        if (index == -1) {
            index = 0;
        }
        // Also stops an empty texture map, where index 0 >= size 0.
        if (index < 0 || index >= this.modelInfo.getTextures().size()) {
            return;
        }
        String value = (String) this.modelInfo.getTextures().getValue(index);
        if (value == null) {
            return;
        }
        // Links are opened after confirmation; any other value is copied to the clipboard
        if (value.startsWith("http://") || value.startsWith("https://")) {
            // Whether or not the link is accepted, the callback returns to parentScreen.
            class_310.method_1551().method_1507(new class_407(result -> {
                if (result) {
                    class_156.method_668().method_670(value);
                }
                class_310.method_1551().method_1507(this.parentScreen);
            }, value, true));
        } else {
            class_310.method_1551().field_1774.method_1455(value);
            // Marks the first pair when nothing was marked, so the tick lands on the copied line.
            if (this.selectedIndex == -1) {
                this.selectedIndex = 0;
            }
            refreshInfoLines(true);
        }
    }
}
