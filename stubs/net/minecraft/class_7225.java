// Stand-in for Minecraft's registry wrapper (intermediary class_7225): only the lookup type the particle parser takes.
package net.minecraft;

public interface class_7225<T> {
    // WrapperLookup
    interface class_7874 {
    }
}
