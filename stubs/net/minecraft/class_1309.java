// Stand-in for Minecraft's living entity (intermediary class_1309).
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Stores equipment, effects and attributes in maps, and turns item use, sleep, climbing, age,
 * armor and scale into public fields the host sets instead of values the game computes each tick.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_6880<class_1320>, Double> attributes = new HashMap<>();
    /**
     * Health starts at 20 here rather than at the entity's max health, and stays there until set.
     */
    private float health = 20.0F;
    private int livingFlags;

    // handSwinging, preferredHand, handSwingTicks
    public boolean field_6252;
    public class_1268 field_6266 = class_1268.field_5808;
    public int field_6279;
    // prevBodyYaw, bodyYaw, prevHeadYaw, headYaw
    public float field_6220;
    public float field_6283;
    public float field_6259;
    public float field_6241;
    // hurtTime, deathTime
    public int field_6235;
    public int field_6213;
    // limbAnimator
    public final class_8080 field_42108 = new class_8080();

    // States a running world would compute; the host sets them.
    public class_1268 usingHand;
    public int itemUseTime;
    public class_2338 sleepingPos;
    public boolean climbing;
    public boolean usingRiptide;
    public boolean baby;
    public int armor;
    public int stuckArrows;
    public int stingers;
    public float scale = 1.0F;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    // Puts a stack into an equipment slot.
    public void equip(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    // Gives the entity a status effect, replacing one of the same type.
    public void addEffect(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
    }

    // Sets an attribute's base value.
    public void setAttribute(class_6880<class_1320> attribute, double value) {
        attributes.put(attribute, value);
    }

    // getEquippedStack
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    // getStackInHand
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public float method_6032() {
        return health;
    }

    // getMaxHealth
    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    // isDead
    public boolean method_29504() {
        return health <= 0.0F;
    }

    public void method_6033(float health) {
        // Only negative values are clamped, to zero; the game also caps health at the max health.
        this.health = Math.max(0.0F, health);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    // isUsingItem
    public boolean method_6115() {
        return usingHand != null;
    }

    // getActiveHand
    public class_1268 method_6058() {
        return usingHand == null ? class_1268.field_5808 : usingHand;
    }

    // getItemUseTime
    public int method_6048() {
        return itemUseTime;
    }

    // getActiveItem
    public class_1799 method_6030() {
        return usingHand == null ? class_1799.field_8037 : method_5998(usingHand);
    }

    // getItemUseTimeLeft
    public int method_6014() {
        return method_6115() ? method_6030().method_7935(this) - itemUseTime : 0;
    }

    public boolean method_6113() {
        return sleepingPos != null;
    }

    public Optional<class_2338> method_24832() {
        return Optional.ofNullable(sleepingPos);
    }

    // getSleepingDirection: the facing of the bed block slept in
    public class_2350 method_18401() {
        if (sleepingPos == null || method_37908() == null) return null;
        return method_37908().method_8320(sleepingPos).method_28500(class_2383.field_11177).orElse(null);
    }

    public boolean method_6101() {
        return climbing;
    }

    public boolean method_6123() {
        return usingRiptide;
    }

    public boolean method_6109() {
        return baby;
    }

    public int method_6096() {
        return armor;
    }

    public int method_6022() {
        return stuckArrows;
    }

    public int method_21753() {
        return stingers;
    }

    public float method_55693() {
        return scale;
    }

    // getAttributeValue: the set value, else the attribute's default
    public double method_45325(class_6880<class_1320> attribute) {
        Double value = attributes.get(attribute);
        return value != null ? value : attribute.comp_349().method_26429();
    }

    // getStatusEffect
    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    // setLivingFlag
    protected void method_6085(int mask, boolean value) {
        livingFlags = value ? livingFlags | mask : livingFlags & ~mask;
    }

    /**
     * Saves and loads nothing, where the game's living entity stores health, effects and
     * attributes.
     */
    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }
}
