/*
 * Tests whether the stack an entity wears in a slot carries any of the given item tags, giving
 * true, false, or null when the slot or a tag argument cannot be resolved.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ArmorTagMatcher extends TagMatcherBase {

    @Override
    protected Object testArmorTag(ConditionContext<ValueHolder<LivingEntity>> context, ConditionParams.Arguments args) {
        // Argument 0 names the slot and arguments 1 onward name tags, checked in order; the first
        // match returns true before later tags are resolved.
        EquipmentSlot slot = ArmorSlotUtil.toSlot(context.getValue(), args.resolve(context, 0));
        if (slot == null) {
            return null;
        }
        ItemStack stack = ArmorItemUtil.getStack(context.getValue().get(), slot);
        if (stack.m_41619_()) {
            return false;
        }
        for (int i = 1; i < args.size(); i++) {
            ResourceLocation tagLocation = ArmorSlotUtil.resolveTag(context.getValue(), args.resolve(context, i));
            if (tagLocation == null) {
                return null;
            }
            if (stack.m_204117_(ForgeRegistries.ITEMS.tags().createTagKey(tagLocation))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean allowsMultipleTags(int minimum) {
        return minimum >= 2;
    }
}
