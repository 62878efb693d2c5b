/*
 * Maps Carry On's carry data for a player to a local enum, and reports whether an entity's
 * method_5854 result is a class_1657 that is carrying a player.
 */
package com.obretra.bradetix;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

public class CarryStateUtil {

    static boolean isPlayerCarrying(class_1309 entity) {
        return entity.method_5854() instanceof class_1657 player && getCarryType(player) == CarryType.PLAYER;
    }

    static CarryType getCarryType(class_1657 player) {
        CarryOnData carryData = CarryOnDataManager.getCarryData(player);
        // Checks run in the order block, entity, player, and the first match wins; NONE is
        // returned only when none of them apply.
        if (carryData.isCarrying(CarryOnData.CarryType.BLOCK)) {
            return CarryType.BLOCK;
        }
        if (carryData.isCarrying(CarryOnData.CarryType.ENTITY)) {
            return CarryType.ENTITY;
        }
        return carryData.isCarrying(CarryOnData.CarryType.PLAYER) ? CarryType.PLAYER : CarryType.NONE;
    }

    enum CarryType {
        ENTITY, BLOCK, PLAYER, NONE
    }
}
