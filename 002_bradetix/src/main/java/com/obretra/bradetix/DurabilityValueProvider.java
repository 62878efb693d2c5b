/*
 * Expression function that yields how much durability is left on the item a living entity has in a
 * given equipment slot. The slot is parsed from the single string argument.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class DurabilityValueProvider extends AbstractEntityFunction {
   @Override
   protected Object readValue(ArgumentList<EntityRef<LivingEntity>> args, Evaluator.ExpressionArgs expression) {
      EquipmentSlot slot = ItemParseUtil.parseSlot(args.getRef(), expression.getString(args, 0));
      LivingEntity entity = args.getRef().getEntity();
      ItemStack stack = PlayerEquipmentHelper.getEquippedItem(entity, slot);
      int maxDamage = stack.getMaxDamage();
      int damage = stack.getDamageValue();
      // Remaining uses is max damage minus damage taken; for example, a max of 250 with 40 damage
      // gives 210.
      return maxDamage - damage;
   }

   @Override
   public boolean isEnabled(int argumentCount) {
      // Only the slot argument is accepted, so any other count disables the function.
      return argumentCount == 1;
   }
}
