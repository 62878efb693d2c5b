package com.obretra.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class DurabilityRemainingFunction extends VariableFunction {

    @Override
    protected Object evaluate(FunctionContext<VariableEntity<LivingEntity>> context, FunctionArgs.Arguments args) {
        // The single argument names the slot, which is then read from the target entity.
        EquipmentSlot slot = ModelHelper.toEquipmentSlot(context.getTarget(), args.getValue(context, 0));

        ItemStack stack = InventoryHelper.getItemInSlot(context.getTarget().getEntity(), slot);

        // Remaining uses are the maximum damage minus the damage taken, so a stack with max 250
        // and damage 40 gives 210.
        return stack.m_41776_() - stack.m_41773_();
    }

    @Override
    public boolean accepts(int i) {
        return i == 1;
    }
}
