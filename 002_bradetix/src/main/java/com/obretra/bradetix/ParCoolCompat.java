/*
 * Registers a parcool_state variable that yields a player's ParCool state without its namespace
 * prefix. Non-players and a null state give an empty string.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ParCoolCompat {

    static void register(FunctionRegistry registry) {
        registry.registerVariable("parcool_state", ParCoolCompat::getParCoolState);
    }

    private static String getParCoolState(EntityRef<LivingEntity> entityRef) {
        if (entityRef.getEntity() instanceof Player) {
            Player player = (Player) entityRef.getEntity();
            String state = ParCoolApi.getState(player);
            if (state != null) {
                // This assumes the state starts with the prefix: "parcool:wall_jump" becomes
                // "wall_jump".
                return state.substring("parcool:".length());
            }
        }
        return "";
    }

}
