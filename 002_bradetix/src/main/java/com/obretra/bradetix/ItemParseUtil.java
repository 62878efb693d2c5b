/*
 * Parsing helpers that report bad input through an EntityRef and return null, plus a conversion
 * from day time to a fraction of the day.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class ItemParseUtil {

    /**
     * Keys are lower case, so lookups must lower-case the name first.
     */
    private static final HashMap<String, EquipmentSlot> slotsByName = new HashMap<>();

    static {
        slotsByName.put("chest", EquipmentSlot.CHEST);
        slotsByName.put("feet", EquipmentSlot.FEET);
        slotsByName.put("head", EquipmentSlot.HEAD);
        slotsByName.put("legs", EquipmentSlot.LEGS);
        slotsByName.put("mainhand", EquipmentSlot.MAINHAND);
        slotsByName.put("offhand", EquipmentSlot.OFFHAND);
    }

    public static float getDayProgress(long dayTime) {
        // Shifts by a quarter day and wraps to [0, 1): dayTime 0 gives 0.25 and 18000 gives 0. A
        // negative dayTime gives a negative result, since Java's % keeps the sign.
        return (dayTime + 6000L) / 24000.0F % 1.0F;
    }

    public static ResourceLocation parseResourceLocation(EntityRef<?> ref, String id) {
        ResourceLocation resourceLocation = ResourceLocation.tryParse(id);
        if (resourceLocation == null) {
            // Logs the invalid id before returning null.
            ref.error("Illegal resource location: %s", id);
            return null;
        }

        return resourceLocation;
    }


    public static EquipmentSlot parseSlot(EntityRef<?> ref, String slotName) {
        // A null name returns null without logging an error.
        if (slotName == null) {
            return null;
        }

        // Lower-casing with a fixed English locale lets "MainHand" match "mainhand" whatever the
        // default locale.
        EquipmentSlot equipmentSlot = slotsByName.get(slotName.toLowerCase(Locale.ENGLISH));
        if (equipmentSlot == null) {
            ref.error("Unknown slot type: %s.", slotName);
            return null;
        }

        return equipmentSlot;
    }
}
