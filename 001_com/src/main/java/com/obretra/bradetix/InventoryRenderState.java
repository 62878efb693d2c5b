package com.obretra.bradetix;

/**
 * Flags for the screen renders of the player model: one while the inventory screen draws its
 * entity, one while the paperdoll is drawn.
 */
public class InventoryRenderState {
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
}
