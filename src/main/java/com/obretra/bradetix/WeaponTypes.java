/*
 * Sorts an item stack into a lowercase weapon or tool name by testing its item class or item tag.
 * It can also prefix the name of the item an entity holds in a given hand. The tests run in a
 * fixed order and the first match returns, so an empty string means no kind matched.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_4537;

public class WeaponTypes {
    /**
     * Marks a stack that matched no kind; it is compared with equals.
     */
    private static final String EMPTY = "";

    public static String getPrefixedHeldType(String prefix, class_1309 entity, class_1268 hand) {
        String heldType = getItemType(entity.method_5998(hand));
        // With prefix "left_", a bow gives "left_bow"; an unmatched item gives an empty string,
        // not the bare prefix.
        return !heldType.equals(EMPTY) ? prefix + heldType : EMPTY;
    }

    public static String getItemType(class_1799 stack) {
        class_1792 item = stack.method_7909();
        // Slash blades are tested before swords, so a slash blade that also carries the sword tag
        // still reports slashblade.
        if (SlashBladeHelper.isSlashBladeItem(stack)) {
            return "slashblade";
        } else if (item instanceof class_1829 || stack.method_31573(ItemTags.SWORD)) {
            return "sword";
        } else if (GoheiItems.isGohei(item)) {
            return "gohei";
        } else if (item instanceof class_1743 || stack.method_31573(ItemTags.AXE)) {
            return "axe";
        } else if (item instanceof class_1810 || stack.method_31573(ItemTags.PICKAXE)) {
            return "pickaxe";
        } else if (item instanceof class_1821 || stack.method_31573(ItemTags.SHOVEL)) {
            return "shovel";
        } else if (item instanceof class_1794 || stack.method_31573(ItemTags.HOE)) {
            return "hoe";
        } else if (item instanceof class_1819 || stack.method_31573(ItemTags.SHIELD)) {
            return "shield";
        } else if (item instanceof class_1764 || stack.method_31573(ItemTags.CROSSBOW)) {
            return "crossbow";
        } else if (item instanceof class_1753 || stack.method_31573(ItemTags.BOW)) {
            return "bow";
        } else if (item instanceof class_1787 || stack.method_31573(ItemTags.FISHING_ROD)) {
            return "fishing_rod";
        } else {
            // Spear is tested first, then throwable potion; anything else falls through to EMPTY.
            return item instanceof class_1835 || stack.method_31573(ItemTags.SPEAR) ? "spear"
                    : (!(item instanceof class_4537) && !stack.method_31573(ItemTags.THROWABLE_POTION) ? EMPTY : "throwable_potion");
        }
    }
}
