/*
 * Reports the level of one enchantment on the item in one equipment slot of a living entity, as an
 * expression value. Child 0 resolves to a slot and child 1 to a registry id; an unresolved slot or
 * id yields null, while an unregistered enchantment or an empty stack yields 0.
 */
package com.obretra.bradetix;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentLevelValue extends LivingEntityMatcher {

    @Override
    protected Object getEnchantmentLevel(EvalContext<EntityContext<LivingEntity>> ctx, Expression.EvaluationContext children) {
        EquipmentSlotType slotType = EquipmentSlotMapper.resolveSlot(ctx.getContext(), children.evaluate(ctx, 0));
        if (slotType == null) {
            return null;
        }

        ResourceLocation str = EquipmentSlotMapper.resolveLocation(ctx.getContext(), children.evaluate(ctx, 1));
        if (str == null) {
            return null;
        }

        Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(str);
        // An id absent from the Forge enchantment registry is 0, not null, unlike an id that
        // failed to resolve.
        if (enchantment == null) {
            return 0;
        }

        ItemStack stack = SlotDurability.getStack(ctx.getContext().getEntity(), slotType);
        if (stack.func_190926_b()) {
            return 0;
        }

        return EnchantmentHelper.func_77506_a(enchantment, stack);
    }

    @Override
    public boolean acceptsSlot(int slotId) {
        // Only slot id 2 is accepted; every other id is refused.
        return slotId == 2;
    }
}
