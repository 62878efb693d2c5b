/*
 * Picks which stack counts as an entity's worn item, letting optional compat sources override the
 * real equipment slot, and queries each source only after its loaded check passes.
 * getEquippedShield swaps in a non-empty CosmeticArmorCompat stack for class_742 entities on slots
 * of type class_1305.field_6178. getShieldStack returns the first hit from the cosmetic chest
 * slot, ElytraSlotCompat, CuriosCompat and the real chest slot, in that order.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_742;

public class HeldItemFinder {

    /**
     * 获取装备槽中的物品，盔甲槽位优先使用饰品栏中的物品
     *
     * @param entity 实体
     * @param slot   装备槽位
     * @return 饰品栏中的非空物品，否则为装备槽中的物品
     */
    public static class_1799 getEquippedShield(class_1309 entity, class_1304 slot) {
        // 检查是否为盔甲槽位
        if (slot.method_5925() != class_1304.class_1305.field_6178) {
            return entity.method_6118(slot);
        }

        // 检查实体是否为玩家
        if (!(entity instanceof class_742 player)) {
            return entity.method_6118(slot);
        }

        // 检查饰品栏是否加载
        if (!CosmeticArmorCompat.isCosmeticArmorLoaded()) {
            return entity.method_6118(slot);
        }

        // 尝试从饰品栏获取物品
        class_1799 cosmeticShield = CosmeticArmorCompat.getCosmeticArmor(player, slot);
        // A non-empty cosmetic stack wins even when the real slot is also filled; an empty one
        // falls through to the real slot.
        if (!cosmeticShield.method_7960()) {
            return cosmeticShield;
        }

        // 如果饰品栏中没有物品，返回装备槽中的物品
        return entity.method_6118(slot);
    }

    /**
     * 获取实体穿戴的鞘翅
     *
     * @param entity 实体
     * @return 鞘翅栈，如果没有找到鞘翅则返回空栈
     */
    public static class_1799 getShieldStack(class_1309 entity) {
        // 玩家且饰品栏已加载时，优先从饰品栏获取鞘翅
        if (entity instanceof class_742 player && CosmeticArmorCompat.isCosmeticArmorLoaded()) {
            class_1799 cosmeticArmor = CosmeticArmorCompat.getCosmeticArmor(player, class_1304.field_6174);
            // Only an exact field_8833 counts here; any other cosmetic item is skipped and the
            // later sources are still checked.
            if (cosmeticArmor.method_7909() == class_1802.field_8833) {
                return cosmeticArmor;
            }
        }

        // 兼容ElytraSlot模组
        if (ElytraSlotCompat.isLoaded()) {
            // This source and the CuriosCompat one apply to any class_1309, not only class_742
            // entities.
            class_1799 equippedElytra = ElytraSlotCompat.getEquippedElytra(entity);
            if (equippedElytra.method_7909() == class_1802.field_8833) {
                return equippedElytra;
            }
        }

        // Curios slots, through Curious Elytra; any elytra-like item found there counts.
        if (CuriosCompat.isLoaded()) {
            class_1799 curiosElytra = CuriosCompat.getElytra(entity);
            if (!curiosElytra.method_7960()) {
                return curiosElytra;
            }
        }

        // 从胸甲槽获取鞘翅
        class_1799 chestStack = entity.method_6118(class_1304.field_6174);
        if (chestStack.method_7909() == class_1802.field_8833) {
            return chestStack;
        }

        // Reached when none of the four sources matched, so callers get field_8037 rather than
        // null.
        return class_1799.field_8037;
    }
}
