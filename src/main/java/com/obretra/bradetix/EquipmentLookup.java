/*
 * Resolves text names to equipment slot and class_1839 constants, returning an empty Optional when
 * nothing matches.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.class_1304;
import net.minecraft.class_1839;

import org.apache.commons.lang3.EnumUtils;

public class EquipmentLookup {
    /**
     * Built once at class load, with each slot keyed by its method_5923 name lowercased; toMap
     * throws if two slots share a key, and findSlotByName matches only lowercase input.
     */
    private static final Object2ReferenceOpenHashMap<String, class_1304> slotsByName = new Object2ReferenceOpenHashMap<>(
        Arrays.stream(class_1304.values()).collect(Collectors.toMap(slot -> slot.method_5923().toLowerCase(Locale.US), slot -> slot))
    );

    public static Optional<class_1839> findEnumByName(String name) {
        // Input is upper-cased with Locale.US and must then equal a constant name exactly; a null
        // name throws.
        return Optional.ofNullable(EnumUtils.getEnum(class_1839.class, name.toUpperCase(Locale.US)));
    }

    public static Optional<class_1304> findSlotByName(String name) {
        return Optional.ofNullable(slotsByName.get(name));
    }
}
