/*
 * Converts raw values into game types: world ticks into a day fraction, and strings into resource
 * locations or equipment slots, logging a warning through the given wrapper when a string cannot
 * be parsed.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Locale;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ResourceLocation;

/**
 * Utility methods.
 *
 */
public class ModelUtils {
    private static final HashMap<String, EquipmentSlotType> slotsByName;

    static {
        slotsByName = new HashMap<>();
        slotsByName.put("chest", EquipmentSlotType.CHEST);
        slotsByName.put("feet", EquipmentSlotType.FEET);
        slotsByName.put("head", EquipmentSlotType.HEAD);
        slotsByName.put("legs", EquipmentSlotType.LEGS);
        slotsByName.put("mainhand", EquipmentSlotType.MAINHAND);
        slotsByName.put("offhand", EquipmentSlotType.OFFHAND);
    }

    public static float getTimeFraction(long worldTime) {
        // Adds 6000 ticks before taking the fraction of a 24000-tick cycle, so time 0 gives 0.25
        // and time 18000 gives 0.0.
        return (worldTime + 6000L) / 24000f % 1;
    }

    public static ResourceLocation parseResourceLocation(EntityWrapper<?> source, String location) {
        ResourceLocation resourceLocation = ResourceLocation.func_208304_a(location);
        // A null result marks an unparseable string; it is logged and null is passed on to the
        // caller.
        if (resourceLocation == null) {
            source.logWarning("Illegal resource location: %s", location);
            return null;
        } else return resourceLocation;
    }

    public static EquipmentSlotType parseSlotType(EntityWrapper<?> source, String type) {
        if (type == null) return null;
        // Lookup ignores case, so "Chest" maps to CHEST; a null type returns null silently, an
        // unknown name logs and returns null.
        EquipmentSlotType slot = slotsByName.get(type.toLowerCase(Locale.ENGLISH));
        if (slot == null) source.logWarning("Unknown slot type: %s.", type);
        return slot;
    }
}
