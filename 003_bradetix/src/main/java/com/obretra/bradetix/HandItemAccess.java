package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * This interface represents an inventory of items held by an entity.
 * It provides methods to get and set items in the hands.
 *
 */
public interface HandItemAccess {
    /**
     * Retrieves the item stack held in the specified hand.
     *
     * @param hand The hand from which to retrieve the item stack (InteractionHand).
     * @return The item stack held in the specified hand (ItemStack).
     */
    ItemStack getItemInHand(InteractionHand hand);

    /**
     * Sets the item stack for the specified hand.
     *
     * @param item The item stack to set (ItemStack).
     * @param hand The hand for which to set the item stack (InteractionHand).
     */
    void setItemInHand(ItemStack item, InteractionHand hand);
}
