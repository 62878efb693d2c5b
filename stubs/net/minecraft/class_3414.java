// Stand-in for Minecraft's sound event (intermediary class_3414).
package net.minecraft;

public class class_3414 {
    private final class_2960 id;
    private final float distanceToTravel;

    public class_3414(class_2960 id) {
        // Minecraft's of(id) has no fixed range and widens its 16-block range for volumes above
        // one; here the range is always 16.
        this(id, 16.0F);
    }

    private class_3414(class_2960 id, float distanceToTravel) {
        this.id = id;
        this.distanceToTravel = distanceToTravel;
    }

    // of(id)
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id);
    }

    // of(id, distanceToTravel)
    public static class_3414 method_47909(class_2960 id, float distanceToTravel) {
        return new class_3414(id, distanceToTravel);
    }


    @Override
    public String toString() {
        return "SoundEvent[" + id + "]";
    }
}
