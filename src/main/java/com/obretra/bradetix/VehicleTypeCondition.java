/*
 * Compares the entity's vehicle or passenger with an entity type given by registry id or tag. The
 * first argument selects vehicle or passenger; the second is an identifier prefixed with $ for a
 * registry id or # for a tag. Results are integers, 1 for a match and 0 otherwise, including a
 * blank identifier, an unknown query, or a target that is missing or fails method_5805.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;

public class VehicleTypeCondition extends LivingEntityMatcher {
    private static final String REGISTRY_PREFIX = "$";
    private static final String TAG_PREFIX = "#";
    private static final String VEHICLE_KEY = "vehicle";
    private static final String PASSENGER_KEY = "passenger";
    private static final int NO_MATCH = 0;
    private static final int MATCH = 1;

    public static VehicleTypeCondition create() {
        return new VehicleTypeCondition();
    }

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> accessor, MathFunction.Arguments arguments) {
        String query = arguments.getString(accessor, 0);
        String identifier = arguments.getString(accessor, 1);

        class_1309 entity = accessor.getEntity().getEntity();

        if (StringUtils.isBlank(identifier)) {
            return 0;
        }

        class_1297 targetEntity = null;

        // Query strings are compared exactly, so case matters: Vehicle returns 0.
        if (VEHICLE_KEY.equals(query)) {
            targetEntity = entity.method_5854();
        } else if (PASSENGER_KEY.equals(query)) {
            targetEntity = entity.method_31483();
        } else {
            return 0;
        }

        if (targetEntity == null || !targetEntity.method_5805()) {
            return 0;
        }

        // Cannot fail here because a blank identifier already returned; it drops the first
        // character, so $minecraft:pig becomes minecraft:pig.
        String trimmedIdentifier = identifier.substring(1);
        class_1299<?> entityType = targetEntity.method_5864();

        if (identifier.startsWith(REGISTRY_PREFIX)) {
            class_2960 registryKey = class_7923.field_41177.method_10221(entityType);
            if (registryKey == null) {
                return 0;
            }
            // Compared as strings against the registry key's toString form.
            return trimmedIdentifier.equals(registryKey.toString()) ? MATCH : NO_MATCH;
        } else if (identifier.startsWith(TAG_PREFIX)) {
            // With #some:tag the text after the prefix is parsed as the tag id, built in the same
            // registry used for the $ form.
            class_6862<class_1299<?>> entityTag = class_6862.method_40092(class_7923.field_41177.method_30517(), class_2960.method_60654(trimmedIdentifier));
            if (entityType.method_20210(entityTag)) {
                return MATCH;
            }
            return NO_MATCH;
        }
        // An identifier with neither prefix never matches.
        return NO_MATCH;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 2 || argCount == 3;
    }

}
