package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Utility for reading equipment, preferring compatibility overrides when available.
 */
public class PlayerEquipmentHelper {

    /**
     * Get the equipped item for a slot.
     * For humanoid armor slots on AbstractClientPlayer when armor compatibility is loaded,
     * returns its item if present. Otherwise delegates to the vanilla getItemBySlot().
     *
     * @param entity    the living entity
     * @param slotType  the equipment slot to query
     */
    public static ItemStack getEquippedItem(LivingEntity entity, EquipmentSlot slotType) {
        // The compat source is used only for armor slots of client players while armor compat is
        // loaded; any other case, or an empty result, falls back to the entity's own slot.
        if (slotType.getType() == EquipmentSlot.Type.HUMANOID_ARMOR
                && entity instanceof AbstractClientPlayer
                && ArmorCompat.isLoaded()) {
            Optional<ItemStack> compatItem = ArmorCompat.getEquippedItem((AbstractClientPlayer) entity, slotType);
            if (compatItem.isPresent()) {
                return compatItem.get();
            }
        }
        return entity.getItemBySlot(slotType);
    }

    /**
     * Get the elytra item.
     * Priority:
     * 1. Armor compatibility chest slot if it contains an elytra
     * 2. ElytraSlotCompat if it contains an elytra
     * 3. Vanilla chest slot
     */
    public static ItemStack getElytra(LivingEntity entity) {
        // The compat chest item is returned only when it is an elytra; any other chest item there
        // is ignored, so the later sources are still checked.
        if (entity instanceof AbstractClientPlayer && ArmorCompat.isLoaded()) {
            Optional<ItemStack> compatItem = ArmorCompat.getEquippedItem((AbstractClientPlayer) entity, EquipmentSlot.CHEST);
            if (compatItem.isPresent() && compatItem.get().getItem() == Items.ELYTRA) {
                return compatItem.get();
            }
        }
        if (ElytraSlotCompat.isElytraSlotLoaded()) {
            ItemStack curiosElytra = ElytraSlotCompat.getEquippedElytra(entity);
            if (curiosElytra.getItem() == Items.ELYTRA) {
                return curiosElytra;
            }
        }
        ItemStack vanillaChest = entity.getItemBySlot(EquipmentSlot.CHEST);
        if (vanillaChest.getItem() == Items.ELYTRA) {
            return vanillaChest;
        }
        // When no source holds an elytra, the result is EMPTY and never null.
        return ItemStack.EMPTY;
    }
}
