/*
 * Tracks whether the cosmetic armor mod is present and reads a player's cosmetic armor slots
 * through its client API; init must run first, or isCosmeticArmorLoaded reports false.
 */
package com.obretra.bradetix;

import java.util.Optional;

import lain.mods.cos.api.CosArmorAPI;
import lain.mods.cos.api.inventory.CAStacksBase;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public class CosmeticArmorCompat {
   private static final String MOD_ID = "cosmeticarmorreworked";

   private static boolean loaded;

   public static void init() {
      loaded = ModList.get().isLoaded(MOD_ID);
   }

   public static boolean isCosmeticArmorLoaded() {
      return loaded;
   }

   public static Optional<ItemStack> getCosmeticStack(AbstractClientPlayer player, EquipmentSlot slot) {
      if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
         return Optional.empty();
      }

      CAStacksBase stack = CosArmorAPI.getCAStacksClient(player.getUUID());
      if (stack.isSkinArmor(slot.getIndex())) {
         // A slot set to show the skin yields an empty stack inside the Optional, which differs
         // from the empty Optional returned for non-armor slots and for empty cosmetic slots.
         return Optional.of(ItemStack.EMPTY);
      }

      ItemStack itemStack = stack.getStackInSlot(slot.getIndex());
      if (itemStack.isEmpty()) {
         return Optional.empty();
      }

      return Optional.of(itemStack);
   }
}
