// Stand-in for Minecraft's block state property (intermediary class_2769).
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        return name;
    }
}
