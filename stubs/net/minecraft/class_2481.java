// Stand-in for Minecraft's NBT byte (intermediary class_2481).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) {
        this.value = value;
    }

    public static class_2481 method_23233(byte value) {
        // Always a new object; Minecraft hands out cached instances, so identity comparisons
        // differ.
        return new class_2481(value);
    }

    public static class_2481 method_23234(boolean value) {
        return new class_2481((byte) (value ? 1 : 0));
    }

    @Override
    public byte method_10711() {
        return 1;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeByte(value);
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public String method_10714() {
        return value + "b";
    }

    @Override
    public int method_10701() {
        return value;
    }

    @Override
    public byte method_10698() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2481 other && other.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
