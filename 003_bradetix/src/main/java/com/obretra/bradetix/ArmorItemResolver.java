/*
 * Picks which armor stack to use for a living entity. For client players, custom armor from
 * CustomArmorManager replaces the real equipment while that manager is enabled. The elytra lookup
 * tries the custom chest item first, then ElytraCompat, then the real chest slot.
 */
package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ArmorItemResolver {
    /**
     * 获取指定槽位的护甲物品
     */
    public static ItemStack getArmorInSlot(LivingEntity entity, EquipmentSlot slot) {
        ItemStack itemStack;
        // The custom stack is fetched only after the earlier checks pass; an empty custom stack or
        // a non-armor slot falls back to the real equipped item.
        if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR ||
                !(entity instanceof AbstractClientPlayer player) ||
                !CustomArmorManager.isEnabled() ||
                (itemStack = CustomArmorManager.getCustomArmor(player, slot)).isEmpty()) {
            return entity.getItemBySlot(slot);
        }
        return itemStack;
    }

    /**
     * 获取实体胸部装备的鞘翅
     */
    public static ItemStack getElytra(LivingEntity entity) {
        ItemStack itemStack;
        if ((entity instanceof AbstractClientPlayer player) && CustomArmorManager.isEnabled() &&
                (itemStack = CustomArmorManager.getCustomArmor(player, EquipmentSlot.CHEST)).getItem() == Items.ELYTRA) {
            return itemStack;
        }

        if (ElytraCompat.isEnabled()) {
            ItemStack compatElytra = ElytraCompat.getElytra(entity);
            if (compatElytra.getItem() == Items.ELYTRA) {
                return compatElytra;
            }
        }
        ItemStack itemBySlot = entity.getItemBySlot(EquipmentSlot.CHEST);
        // A chest item that is not an elytra yields ItemStack.EMPTY, not that item.
        return itemBySlot.getItem() == Items.ELYTRA ? itemBySlot : ItemStack.EMPTY;
    }
}
