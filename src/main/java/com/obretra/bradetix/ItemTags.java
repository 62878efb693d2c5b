/*
 * Builds every tag once, at class load, through create, so all eleven share BradeTix.MOD_ID as
 * their namespace and differ only by the fixed name given.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * The mod's item tags, one per held-item type that WeaponTypes reports; items of other mods join a
 * type by being tagged with it.
 */
public class ItemTags {
    public static final class_6862<class_1792> SWORD = create("sword");
    public static final class_6862<class_1792> AXE = create("axe");
    public static final class_6862<class_1792> PICKAXE = create("pickaxe");
    public static final class_6862<class_1792> SHOVEL = create("shovel");
    public static final class_6862<class_1792> HOE = create("hoe");
    public static final class_6862<class_1792> SHIELD = create("shield");
    public static final class_6862<class_1792> CROSSBOW = create("crossbow");
    public static final class_6862<class_1792> BOW = create("bow");
    public static final class_6862<class_1792> FISHING_ROD = create("fishing_rod");
    public static final class_6862<class_1792> SPEAR = create("spear");
    public static final class_6862<class_1792> THROWABLE_POTION = create("throwable_potion");

    /**
     * Pairs the registry key class_7924.field_41197 with an id built by class_2960.method_60655
     * from the mod id and the given name, such as "sword".
     */
    private static class_6862<class_1792> create(String name) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60655(BradeTix.MOD_ID, name));
    }
}
