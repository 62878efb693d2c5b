package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Flags for the screen renders of the player model: one while the inventory screen draws its
 * entity, one while the paperdoll is drawn.
 */
public class InventoryRenderState {
    /**
     * Both flags are static and shared by every caller, and an exception while drawing leaves them
     * at their last value.
     */
    private static boolean renderingInventory;

    private static boolean renderingPaperdoll;

    public static void setRendering(boolean rendering) {
        renderingInventory = rendering;
    }

    public static boolean isRenderingInventory() {
        return renderingInventory;
    }

    public static void setActive(boolean active) {
        renderingPaperdoll = active;
    }

    public static boolean isRenderingInPaperdoll() {
        return renderingPaperdoll;
    }

    /**
     * Draws an entity on a screen the way the inventory draws the player, turned by rotation
     * degrees, with the paperdoll flag set while it draws.
     */
    public static void renderEntity(class_332 context, class_1309 entity, float x, float y, float scale, float rotation, int z) {
        // The paperdoll flag is set and cleared here, so after this returns it is false whatever
        // it was before.
        setActive(true);
        context.method_51448().method_22903();
        // The z offset is undone by the pop below, so it reaches only this entity draw.
        context.method_51448().method_46416(0.0f, 0.0f, z);
        // Rotation is turned from degrees to radians about Y; 90 becomes about 1.5708.
        class_490.method_48472(context, x, y, scale, new Vector3f(), new Quaternionf().rotateY((float) Math.toRadians(rotation)), null, entity);
        context.method_51448().method_22909();
        setActive(false);
    }

    /**
     * A model card's preview centred at x, y: the selection's model and texture in its hover and
     * focus states. It needs a preview entity and the game's entity renderer; neither exists in the
     * start, so nothing is drawn yet.
     */
    public static void render(int x, int y, int size, ModelSelection selection, boolean renderLayers) {
    }
}
