/*
 * Checks the entity that a living entity rides, or its first passenger, against an entity-type
 * selector and returns 1 on a match, 0 otherwise. Argument 0 picks the role, "vehicle" or
 * "passenger". Argument 1 is the selector: "$" plus an entity type id, or "#" plus an entity type
 * tag.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class VehicleOrPassengerCondition extends AbstractEntityFunction {

    private static final String ENTITY_ID_PREFIX = "$";

    private static final String TAG_PREFIX = "#";

    private static final String VEHICLE_KEY = "vehicle";

    private static final String PASSENGER_KEY = "passenger";

    private static final int ROLE_INDEX = 0;

    private static final int VALUE_INDEX = 1;

    public static VehicleOrPassengerCondition create() {
        return new VehicleOrPassengerCondition();
    }

    @Override
    protected Object evaluateEntity(ArgumentList<EntityRef<LivingEntity>> args, Evaluator.ExpressionArgs expressions) {
        String role = expressions.getString(args, ROLE_INDEX);
        String value = expressions.getString(args, VALUE_INDEX);
        LivingEntity entity = args.getTarget().getEntity();
        // A blank selector gives 0 before the role is looked at.
        if (StringUtils.isBlank(value)) {
            return 0;
        }
        Entity targetEntity;
        // The role match is exact and case-sensitive, and any other role gives 0.
        if (VEHICLE_KEY.equals(role)) {
            targetEntity = entity.getVehicle();
        } else {
            if (!PASSENGER_KEY.equals(role)) {
                return 0;
            }
            targetEntity = entity.getFirstPassenger();
        }
        // A missing or dead vehicle or passenger gives 0.
        if (targetEntity == null || !targetEntity.isAlive()) {
            return 0;
        }
        // This drops the one-character prefix, so "#minecraft:skeletons" becomes
        // "minecraft:skeletons". A selector with neither prefix reaches the final return 0.
        String id = value.substring(1);
        EntityType type = targetEntity.getType();
        if (value.startsWith("$")) {
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (key == null) {
                return 0;
            }
            return id.equals(key.toString()) ? 1 : 0;
        }
        if (value.startsWith("#")) {
            ResourceLocation location2 = ResourceLocation.parse(id);
            return type.is(TagKey.create(Registries.ENTITY_TYPE, location2)) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public boolean acceptsArgumentCount(int i) {
        // Two or three arguments are allowed, but only the first two are read.
        return i == 2 || i == 3;
    }
}
