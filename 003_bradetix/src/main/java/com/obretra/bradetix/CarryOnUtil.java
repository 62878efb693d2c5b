package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

/**
 * Helpers for the Carry On mod's carry state.
 */
public class CarryOnUtil {
    /**
     * Checks if {@code player} is currently being carried by another player.
     */
    static boolean isPlayerCarried(Player player) {
        // Being carried shows up as riding the carrying player, so the vehicle is checked for a
        // player carrying a player.
        Entity vehicle = player.m_20202_();
        return (vehicle instanceof Player) && getCarryType((Player) vehicle) == CarryType.PLAYER;
    }

    /**
     * Returns what the given player is currently carrying.
     */
    static CarryType getCarryType(Player player) {
        // Checks run in the order block, entity, player; the first match wins if several are set.
        CarryOnData carryData = CarryOnDataManager.getCarryData(player);
        if (carryData.isCarrying(CarryOnData.CarryType.BLOCK)) {
            return CarryType.BLOCK;
        }
        if (carryData.isCarrying(CarryOnData.CarryType.ENTITY)) {
            return CarryType.ENTITY;
        }
        if (carryData.isCarrying(CarryOnData.CarryType.PLAYER)) {
            return CarryType.PLAYER;
        }
        return CarryType.NONE;
    }

    /**
     * NONE is returned when nothing is being carried.
     */
    enum CarryType {
        ENTITY,
        BLOCK,
        PLAYER,
        NONE,
    }
}
