/*
 * Evaluates a two-argument expression function that reports the level of a named enchantment on
 * the item in a named equipment slot of a living entity. The slot is parsed first and the
 * enchantment id second, and a failed parse of either yields null. An empty stack gives 0, an
 * enchantment id absent from the registry gives 0, and a missing enchantment registry gives null.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class EnchantmentLevelFunction extends AbstractEntityFunction {

    @Override
    protected Object evaluateEntity(ArgumentList<EntityRef<LivingEntity>> arguments, Evaluator.ExpressionArgs expressionArgs) {
        String slotName = expressionArgs.getString(arguments, 0);
        EquipmentSlot slot = ItemParseUtil.parseSlot(arguments.getEntity(), slotName);
        if (slot == null) {
            return null;
        }
        String enchantmentName = expressionArgs.getString(arguments, 1);
        ResourceLocation location = ItemParseUtil.parseResourceLocation(arguments.getEntity(), enchantmentName);
        if (location == null) {
            return null;
        }
        // Both arguments are parsed before the stack is read, so an empty slot still returns null
        // when either argument is malformed.
        ItemStack stack = PlayerEquipmentHelper.getEquippedItem(arguments.getEntity().getEntity(), slot);
        if (stack.isEmpty()) {
            return 0;
        }
        return arguments.getEntity().getEntity().registryAccess().registry(Registries.ENCHANTMENT).map(registry -> {
            return (Integer) registry.getHolder(location).map(reference -> EnchantmentHelper.getTagEnchantmentLevel(reference, stack)).orElse(0);
        }).orElse(null);
    }

    @Override
    public boolean acceptsParamCount(int n) {
        return n == 2;
    }
}
