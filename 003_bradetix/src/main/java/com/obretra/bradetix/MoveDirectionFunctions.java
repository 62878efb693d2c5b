/*
 * Both methods turn an entity's horizontal movement within the current frame into the cosine or
 * sine of an angle. That angle is the movement direction from atan2(dz, dx) in degrees, minus the
 * result of 90 minus method_15393 of the negated method_5705 value, passed through method_15338
 * and then converted to radians. The two methods differ only in the final trig call.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_3532;

public class MoveDirectionFunctions {

   public static double cosYaw(EntityAnimationContext<class_1297> entry) {
      class_1297 entity = entry.getEntity();
      float partialTicks = entry.getRenderState().getPartialTick();
      double dx = class_3532.method_16436(partialTicks, entity.field_6014, entity.method_23317()) - entity.field_6014;
      double dz = class_3532.method_16436(partialTicks, entity.field_5969, entity.method_23321()) - entity.field_5969;
      // Movement shorter than 0.0001 counts as none and yields 0 rather than an angle; dx = dz =
      // 0.00005 gives about 0.0000707 and takes this path.
      if (Math.sqrt(dx * dx + dz * dz) < 0.0001) {
         return 0.0;
      }
      return Math.cos(Math.toRadians(class_3532.method_15338(Math.toDegrees(Math.atan2(dz, dx)) - (90.0F - class_3532.method_15393(-entity.method_5705(partialTicks))))));
   }

   public static double sinYaw(EntityAnimationContext<class_1297> entry) {
      class_1297 entity = entry.getEntity();
      float partialTicks = entry.getRenderState().getPartialTick();
      double dx = class_3532.method_16436(partialTicks, entity.field_6014, entity.method_23317()) - entity.field_6014;
      double dz = class_3532.method_16436(partialTicks, entity.field_5969, entity.method_23321()) - entity.field_5969;
      if (Math.sqrt(dx * dx + dz * dz) < 0.0001) {
         return 0.0;
      }
      return Math.sin(Math.toRadians(class_3532.method_15338(Math.toDegrees(Math.atan2(dz, dx)) - (90.0F - class_3532.method_15393(-entity.method_5705(partialTicks))))));
   }
}
