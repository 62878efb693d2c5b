/*
 * Returns the maximum damage of the item in the equipment slot named by the single string
 * argument, for the target living entity.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EquipmentMaxDamageFunction extends AbstractEntityFunction {
    public EquipmentMaxDamageFunction() {
    }

    @Override
    protected Object evaluateEntity(ArgumentList<EntityRef<LivingEntity>> context, Evaluator.ExpressionArgs args) {
        EquipmentSlot slot = ItemParseUtil.parseSlot(context.getTarget(), args.getString(context, 0));
        LivingEntity livingEntity = context.getTarget().getEntity();
        ItemStack equippedItem = PlayerEquipmentHelper.getEquippedItem(livingEntity, slot);
        // The value comes straight from ItemStack.getMaxDamage, so whatever PlayerEquipmentHelper
        // returns for the slot decides the result.
        return equippedItem.getMaxDamage();
    }

    @Override
    public boolean acceptsArgumentCount(int argCount) {
        return argCount == 1;
    }
}
