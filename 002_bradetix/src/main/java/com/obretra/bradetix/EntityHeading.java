/*
 * Computes the cosine and sine of the angle between an entity's horizontal movement and its facing
 * direction, at the render frame's partial tick. Both methods run the same steps and differ only
 * in the final trig function, so a change to one must be mirrored in the other.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class EntityHeading {

   /**
    * 实体运动方向的Cos值
    * <p>
    * 与实体朝向的前进方向做Cos计算, 值域为[-1, 1]
    */
   public static double cosHeading(EntityRef<Entity> ref) {
      Entity entity = ref.getEntity();
      float pt = ref.getState().getPartialTick();
      // lerp(pt, xo, x) - xo equals pt * (x - xo), which is the movement since the last tick
      // scaled to the current partial tick.
      double dx = Mth.lerp(pt, entity.xo, entity.getX()) - entity.xo;
      double dz = Mth.lerp(pt, entity.zo, entity.getZ()) - entity.zo;
      // Movement under 1.0E-4 counts as standing still and returns 0, so atan2 is never applied to
      // a near-zero vector.
      if (Math.sqrt(dx * dx + dz * dz) < 1.0E-4) {
         return 0.0;
      }
      double moveDir = Math.atan2(dz, dx);
      // Puts yaw in the same convention as atan2(dz, dx). For example, yaw 0 gives viewRot 90, and
      // moving along +Z gives moveDir 90°, a difference of 0, cos 1 and sin 0.
      double viewRot = 90.0F - Mth.wrapDegrees(-entity.getViewYRot(pt));
      // wrapDegrees keeps the difference within one turn, so a sin sign flip means movement to the
      // other side of the facing.
      return Math.cos(Math.toRadians(Mth.wrapDegrees(Math.toDegrees(moveDir) - viewRot)));
   }

   /**
    * 实体运动方向的Sin值
    * <p>
    * 与实体朝向的前进方向做Sin计算, 值域为[-1, 1]
    */
   public static double sinHeading(EntityRef<Entity> ref) {
      Entity entity = ref.getEntity();
      float pt = ref.getState().getPartialTick();
      double dx = Mth.lerp(pt, entity.xo, entity.getX()) - entity.xo;
      double dz = Mth.lerp(pt, entity.zo, entity.getZ()) - entity.zo;
      if (Math.sqrt(dx * dx + dz * dz) < 1.0E-4) {
         return 0.0;
      }
      double moveDir = Math.atan2(dz, dx);
      double viewRot = 90.0F - Mth.wrapDegrees(-entity.getViewYRot(pt));
      return Math.sin(Math.toRadians(Mth.wrapDegrees(Math.toDegrees(moveDir) - viewRot)));
   }
}
