/*
 * Maps names to UseAction and EquipmentSlotType values, each returned as an Optional that is empty
 * when nothing matches; use actions match by uppercased enum name, while slots match through a map
 * built once at class load.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.UseAction;

import org.apache.commons.lang3.EnumUtils;

public class EnumLookup {
    /**
     * Keys are each slot's func_188450_d() lowercased, so findEquipmentSlot only matches lowercase
     * input; Collectors.toMap throws if two slots share a key.
     */
    private static final Object2ReferenceOpenHashMap<String, EquipmentSlotType> SLOTS_BY_NAME = new Object2ReferenceOpenHashMap<>(
            Arrays.stream(EquipmentSlotType.values()).collect(Collectors.toMap(
                    slot -> slot.func_188450_d().toLowerCase(Locale.US),
                    slot -> slot
            ))
    );

    /**
     * Uppercases with Locale.US before the lookup, so any casing matches; EnumUtils.getEnum
     * returns null for unknown names, giving an empty Optional.
     */
    public static Optional<UseAction> findUseAction(String name) {
        return Optional.ofNullable(EnumUtils.getEnum(UseAction.class, name.toUpperCase(Locale.US)));
    }

    public static Optional<EquipmentSlotType> findEquipmentSlot(String name) {
        return Optional.ofNullable(SLOTS_BY_NAME.get(name));
    }
}
