/*
 * Picks an animation name for a player riding a SWEM horse: a jump level while jumping, idle when
 * not moving horizontally, otherwise a gait from the horse's synced gait level. Returns null when
 * the mount is not a SWEM horse.
 */
package com.obretra.bradetix;

import com.alaharranhonor.swem.entities.SWEMHorseEntityBase;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.MathHelper;

public class SwemGaitResolver {
    @Nullable
    static String getGaitName(PlayerEntity playerEntity) {
        if (playerEntity.func_184187_bx() instanceof SWEMHorseEntityBase) {
            SWEMHorseEntityBase horse = (SWEMHorseEntityBase) playerEntity.func_184187_bx();
            double jumpHeight = horse.jumpHeight;
            if (jumpHeight > 0.0d) {
                // Any positive jump height takes priority over the standing and gait checks; the
                // integer from func_76143_f is capped at 5, so names go up to swem:jump_lv5.
                return "swem:jump_lv" + Math.min(MathHelper.func_76143_f(jumpHeight), 5);
            }
            if (isStanding(horse)) return "swem:idle";
            // Gait levels 1 to 4 name the faster gaits; 0 and any other value fall back to walk.
            switch ((Integer) horse.func_184212_Q().func_187225_a(SWEMHorseEntityBase.GAIT_LEVEL)) {
                case 1:
                    return "swem:trot";
                case 2:
                    return "swem:canter";
                case 3:
                    return "swem:canter_ext";
                case 4:
                    return "swem:gallop";
                default:
                    return "swem:walk";
            }
        }
        return null;
    }

    static boolean isStanding(SWEMHorseEntityBase horse) {
        // Only x and z are compared with the stored previous position, so vertical movement is
        // ignored; a distance is never negative, so the test holds only for exactly zero.
        double dx = horse.func_226277_ct_() - horse.field_70169_q;
        double dz = horse.func_226281_cx_() - horse.field_70166_s;
        return Math.sqrt((dx * dx) + (dz * dz)) <= 0.0d;
    }
}
