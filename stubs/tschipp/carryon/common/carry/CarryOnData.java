// Stand-in for the Carry On mod's per-player carry state (tschipp.carryon.common.carry.CarryOnData).
package tschipp.carryon.common.carry;

public class CarryOnData {
    private CarryType type = CarryType.INVALID;

    public boolean isCarrying(CarryType type) {
        // The type is never set, so only INVALID ever matches.
        return this.type == type;
    }

    public enum CarryType {
        BLOCK,
        ENTITY,
        PLAYER,
        INVALID
    }
}
