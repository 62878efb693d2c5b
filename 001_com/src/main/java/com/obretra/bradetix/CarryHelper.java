/*
 * Maps Carry On's per-player carry data to the local CarryType enum, and tests whether a player's
 * method_5854 result is another player who is carrying a player.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;

import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

public class CarryHelper {
    static boolean isPlayerCarrying(class_1657 player) {
        return player.method_5854() instanceof class_1657 vehicle && getCarryType(vehicle) == CarryType.PLAYER;
    }

    /**
     * The checks run in the order BLOCK, ENTITY, PLAYER, so if the data reports several kinds, the
     * first one in that order wins; no match yields NONE.
     */
    static CarryHelper.CarryType getCarryType(class_1657 player) {
        CarryOnData carryData = CarryOnDataManager.getCarryData(player);
        if (carryData.isCarrying(CarryOnData.CarryType.BLOCK)) return CarryHelper.CarryType.BLOCK;
        else if (carryData.isCarrying(CarryOnData.CarryType.ENTITY)) return CarryHelper.CarryType.ENTITY;
        else if (carryData.isCarrying(CarryOnData.CarryType.PLAYER)) return CarryHelper.CarryType.PLAYER;
        else return CarryHelper.CarryType.NONE;
    }

    enum CarryType {
        ENTITY,
        BLOCK,
        PLAYER,
        NONE;
    }
}
