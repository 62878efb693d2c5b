/*
 * Stores the suffixes of registered "chair$" strings. For an entity whose vehicle passes
 * SeatItems.isGoheiItem and whose id was registered, it returns that suffix with the prefix put
 * back; in every other case it returns the empty string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

public class SeatNameRegistry {

    private final ObjectOpenHashSet<String> names = new ObjectOpenHashSet<>();

    private final String prefix;

    private static final String EMPTY = "";

    public SeatNameRegistry() {
        prefix = "chair$";
    }

    public void register(String str) {
        int prefixLen = prefix.length();
        // A string that is no longer than the prefix, such as "chair$" itself, is ignored.
        if (str.length() <= prefixLen) {
            return;
        }
        // The suffix is parsed before the prefix is checked, so a string without the prefix is
        // parsed and then discarded.
        String name = str.substring(prefixLen);
        // Keeps the part after the prefix if it is a valid resource location
        class_2960 resourceLocation = class_2960.method_12829(name);
        if (str.startsWith(prefix) && resourceLocation != null) {
            names.add(name);
        }
    }

    public String getVehicleName(class_1297 entity) {
        class_1297 vehicle = entity.method_5854();
        if (SeatItems.isGoheiItem(vehicle)) {
            return lookupName(vehicle);
        } else {
            return EMPTY;
        }
    }

    private String lookupName(class_1297 entity) {
        if (names.isEmpty()) {
            return EMPTY;
        }
        String entityId = SeatItems.getEntityId(entity);
        if (names.contains(entityId)) {
            // Putting the prefix back gives the same form that register accepted, e.g. "chair$foo"
            // when "foo" is stored.
            return prefix + entityId;
        }
        return EMPTY;
    }
}
