// Stand-in for the Carry On mod's carry state lookup (tschipp.carryon.common.carry.CarryOnDataManager): keeps one state per player.
package tschipp.carryon.common.carry;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1657;

public class CarryOnDataManager {
    private static final Map<class_1657, CarryOnData> DATA = new WeakHashMap<>();

    public static CarryOnData getCarryData(class_1657 player) {
        return DATA.computeIfAbsent(player, p -> new CarryOnData());
    }
}
