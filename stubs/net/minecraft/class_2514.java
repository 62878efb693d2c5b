// Stand-in for Minecraft's NBT number base (intermediary class_2514).
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    // intValue
    public abstract int method_10701();

    // byteValue
    public abstract byte method_10698();

    @Override
    public String toString() {
        return method_10714();
    }
}
