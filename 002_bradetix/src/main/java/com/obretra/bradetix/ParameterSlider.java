/*
 * A 115x15 slider that edits one named animation parameter of an AnimatableObject. Each value
 * change turns into a Molang assignment "name=value", which is evaluated, applied to the owner
 * locally and sent to the server together with the owner's entity id. Both the bordered track and
 * the 8-pixel handle are drawn from a single texture, and focus and hover state pick which texture
 * rows are used.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class ParameterSlider extends ExtendedSlider {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("yes_steve_model", "texture/roulette.png");
    private static final DecimalFormat valueFormat = new DecimalFormat("#.##");
    private final AnimatableObject<?> owner;
    private final String parameterName;

    public ParameterSlider(
            int x,
            int y,
            Component text,
            double currentValue,
            AnimatableObject<?> owner,
            String parameterName,
            double step,
            double minValue,
            double maxValue
    ) {
        // Precision is passed as 0, but getValueString is overridden, so the label shows up to two
        // decimals.
        super(x, y, 115, 15, text, Component.empty(), minValue, maxValue, currentValue, step, 0, true);
        this.owner = owner;
        this.parameterName = parameterName;
    }

    @Override
    protected void applyValue() {
        try {
            // For example, parameterName "speed" with value 2.0 yields "speed=2.0".
            String molang = this.parameterName + "=" + getValue();
            MolangExpression expr = MolangParser.evaluate(molang);
            owner.applyAnimation(expr, null);
            // The packet carries the raw Molang text, not the parsed expression.
            ModNetworking.sendToServer(new EntityAnimationPacket(molang, owner.getEntity().getId()));
        } catch (MolangParseException e) {
            BradeTix.LOGGER.error(e);
        }
    }

    @Override
    public String getValueString() {
        // For example, 2.0 shows as "2" and 0.333 shows as "0.33".
        return valueFormat.format(getValue());
    }

    protected int getFocusOffset() {
        // Gives 20 when the slider is focused but not in value-changing mode, and 0 otherwise;
        // this shifts the track's texture row from 24 to 44.
        return (isFocused() && !canChangeValue ? 1 : 0) * 20;
    }

    protected int getHoverOffset() {
        // Gives 60 when the slider is hovered or changing its value, and 40 otherwise, so the
        // handle's texture row is 84 or 64.
        return (isHovered || canChangeValue ? 3 : 2) * 20;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, final int mx, final int my, final float partialTicks) {
        final Minecraft mc = Minecraft.getInstance();

        guiGraphics.blitWithBorder(
                texture,
                getX(), getY(), //x,y
                0, 24 + getFocusOffset(), //uOffset, vOffset
                this.width, this.height, //width, height
                200, 15, //textureWidth, textureHeight
                2, 3, 2, 2 // top, bottom, left, right
        );

        //draw the slider handler
        guiGraphics.blitWithBorder(
                texture,
                getX() + (int) (this.value * (this.width - 8)), getY(), //x,y
                0, 24 + getHoverOffset(), //uOffset, vOffset
                8, this.height, //width, height
                200, 15,//textureWidth, textureHeight
                2, 3, 2, 2  // top, bottom, left, right
        );

        // The shift binds tighter than the OR, so the widget alpha is scaled to 0..255 and placed
        // in the top byte of the foreground color.
        this.renderScrollingString(guiGraphics, mc.font, 2, getFGColor() | Mth.ceil(this.alpha * 255.0f) << 24);
    }
}
