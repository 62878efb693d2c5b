package com.obretra.bradetix;

import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 判断指定装备栏中的物品是否为给定物品 ID 之一
*/

public class ArmorItemCondition extends LivingEntityFilter {
    /**
     * Returns null when the slot name or any item ID fails to parse, so bad input is told apart
     * from a plain false.
     */
    @Override
    protected Object evaluate(MolangScope<EntityWrapper<LivingEntity>> scope, MolangFunction.Arguments arguments) {
        String namespace = arguments.evalString(scope, 0);
        EquipmentSlotType slotType = ModelUtils.parseSlotType(scope.getWrapper(), namespace);
        // An unknown slot ends evaluation before the entity's equipment is read.
        if (slotType == null) {
            return null;
        }
        else {
            ItemStack stack = EquipmentHelper.getItemBySlot(scope.getWrapper().getEntity(), slotType);
            if (stack.func_190926_b()) {
                return false;
            }
            else {
                ResourceLocation current = ForgeRegistries.ITEMS.getKey(stack.func_77973_b());
                if (current == null) {
                    return false;
                }
                else {
                    // Argument 0 is the slot, so IDs start at 1; an unparsable ID seen before a
                    // match returns null even if a later ID would match.
                    for (int i = 1; i < arguments.argCount(); ++i) {
                        String name = arguments.evalString(scope, i);
                        ResourceLocation expected = ModelUtils.parseResourceLocation(scope.getWrapper(), name);
                        if (expected == null) {
                            return null;
                        }
                        else if (expected.equals(current)) {
                            return true;
                        }
                    }

                    return false;
                }
            }
        }
    }

    @Override
    public boolean isArgumentCountValid(int argCount) {
        // The slot plus at least one item ID.
        return argCount >= 2;
    }
}
