// Stand-in for the Cosmetic Armor mod's API (io.github.apace100.cosmetic_armor.CosmeticArmor): no cosmetic slots are filled.
package io.github.apace100.cosmetic_armor;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class CosmeticArmor {
    public static class_1799 getCosmeticArmor(class_1309 entity, class_1304 slot) {
        return class_1799.field_8037;
    }
}
