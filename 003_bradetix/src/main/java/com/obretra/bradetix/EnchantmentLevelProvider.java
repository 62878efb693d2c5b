/*
 * Works out a level for the sender's target from two command arguments. Argument 0 is parsed as an
 * equipment slot and argument 1 as an identifier, which is looked up to find the enchantment. The
 * stack in that slot is then passed to class_1890.method_8225. A parse failure returns null, while
 * a missing lookup entry or an empty stack returns 0, so a caller can tell unreadable input apart
 * from a level that is simply absent.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

/**
 * 功能：提供生物指定装备栏的指定附魔的等级。
 */
public class EnchantmentLevelProvider extends EntityFunction {

    @Override
    public boolean acceptsSlot(int index) {
        return index == 2;
    }

    @Override
    protected Object getEnchantmentLevel(CommandContext2<CommandSender<class_1309>> commandContext2, CommandParser.Arguments arguments) {
        // A null from either parser means the argument could not be read, and the method stops
        // before any lookup.
        class_1304 slotType = ArgumentHelper.parseEquipmentSlot(commandContext2.getSender(), arguments.getArgument(commandContext2, 0));
        if (slotType == null) {
            return null;
        }
        class_2960 enchantmentId = ArgumentHelper.parseIdentifier(commandContext2.getSender(), arguments.getArgument(commandContext2, 1));
        if (enchantmentId == null) {
            return null;
        }
        // An id that parses but has no entry returns 0 rather than null.
        class_1887 enchantment = class_2378.field_11160.method_10223(enchantmentId);
        if (enchantment == null) {
            return 0;
        }
        class_1799 targetStack = EquipmentHelper.getEquippedStack(commandContext2.getSender().getTarget(), slotType);
        // When the slot's stack reports method_7960 as true, 0 is returned without asking
        // class_1890.
        if (targetStack.method_7960()) {
            return 0;
        }
        return class_1890.method_8225(enchantment, targetStack);
    }
}
