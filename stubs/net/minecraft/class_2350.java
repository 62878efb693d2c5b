// Stand-in for Minecraft's direction (intermediary class_2350).
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0, -1), // DOWN
    field_11036(0, 1, 0, -1),  // UP
    field_11043(0, 0, -1, 2),  // NORTH
    field_11035(0, 0, 1, 0),   // SOUTH
    field_11039(-1, 0, 0, 1),  // WEST
    field_11034(1, 0, 0, 3);   // EAST

    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;
    private final int horizontal;

    class_2350(int offsetX, int offsetY, int offsetZ, int horizontal) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.horizontal = horizontal;
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10165() {
        return offsetZ;
    }

    // getHorizontal: south 0, west 1, north 2, east 3; -1 for up and down
    public int method_10161() {
        return horizontal;
    }

    // getId: down 0, up 1, north 2, south 3, west 4, east 5
    public int method_10146() {
        return ordinal();
    }

    public class_2350 method_10153() {
        for (class_2350 d : values()) {
            if (d.offsetX == -offsetX && d.offsetY == -offsetY && d.offsetZ == -offsetZ) return d;
        }
        throw new IllegalStateException();
    }
}
