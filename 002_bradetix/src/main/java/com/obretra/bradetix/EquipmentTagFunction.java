/*
 * Tests whether the item a living entity has in a named slot carries any of the given item tags.
 * Argument 0 names the slot, and every later argument names a tag, checked in order.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EquipmentTagFunction extends AbstractEntityFunction {
    @Override
    protected Object evaluateEntity(ArgumentList<EntityRef<LivingEntity>> context, Evaluator.ExpressionArgs args) {
        EquipmentSlot slot = ItemParseUtil.parseSlot(context.getEntity(), args.getString(context, 0));
        if (slot != null) {
            ItemStack itemStack = PlayerEquipmentHelper.getEquippedItem(context.getEntity().getEntity(), slot);
            if (!itemStack.isEmpty()) {
                ResourceLocation resourceLocation;
                // Returns true at the first matching tag, but returns null as soon as a tag fails
                // to parse before any match; a bad tag placed after a match is never read.
                for (int i = 1; i < args.size(); i++) {
                    resourceLocation = ItemParseUtil.parseResourceLocation(context.getEntity(), args.getString(context, i));
                    if (resourceLocation != null) {
                        if (itemStack.is(TagKey.create(Registries.ITEM, resourceLocation))) {
                            return true;
                        }
                    } else {
                        return null;
                    }
                }
                return false;
            }
            return false;
        }
        return null;
    }

    @Override
    public boolean isMinArgCount(int count) {
        // At least a slot and one tag are needed.
        return count >= 2;
    }
}
