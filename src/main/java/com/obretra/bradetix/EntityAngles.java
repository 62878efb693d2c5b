/*
 * Relates an entity's horizontal movement at the current partial tick to the way it faces. Both
 * methods compute the same relative angle and return its cosine or sine, so together they form a
 * unit vector in the facing's frame, or (0, 0) when the entity has barely moved.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_3532;

public class EntityAngles {
    // Cosine of the angle between the horizontal movement direction and the body yaw
    public static double getCosineToTarget(EntityContext<class_1297> context) {
        class_1297 entity = context.getEntity();
        float actualTime = context.getRenderState().getPartialTick();
        
        double deltaX = class_3532.method_16436(actualTime, entity.field_6014, entity.method_23317()) - entity.field_6014;
        double deltaZ = class_3532.method_16436(actualTime, entity.field_5969, entity.method_23321()) - entity.field_5969;
        
        // Below 0.0001 units of horizontal travel the heading is undefined, so both methods return
        // 0 rather than an angle taken from noise.
        if (Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) < 0.0001) {
            return 0.0;
        }
        
        // Example: a delta of (0, 1) gives an atan2 angle of 90°. With a yaw term of 0 the offset
        // is 90 and the wrapped difference is 0, so the cosine is 1.
        return Math.cos(Math.toRadians(class_3532.method_15338(Math.toDegrees(Math.atan2(deltaZ, deltaX)) - (90.0F - class_3532.method_15393(-entity.method_5705(actualTime))))));
    }
    
    // Sine of the angle between the horizontal movement direction and the body yaw
    public static double getSineToTarget(EntityContext<class_1297> context) {
        class_1297 entity = context.getEntity();
        float actualTime = context.getRenderState().getPartialTick();
        
        double deltaX = class_3532.method_16436(actualTime, entity.field_6014, entity.method_23317()) - entity.field_6014;
        double deltaZ = class_3532.method_16436(actualTime, entity.field_5969, entity.method_23321()) - entity.field_5969;
        
        if (Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) < 0.0001) {
            return 0.0;
        }
        
        return Math.sin(Math.toRadians(class_3532.method_15338(Math.toDegrees(Math.atan2(deltaZ, deltaX)) - (90.0F - class_3532.method_15393(-entity.method_5705(actualTime))))));
    }
}
