// Stand-in for Minecraft's NBT int (intermediary class_2497).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    public static class_2497 method_23247(int value) {
        // Always a new object; Minecraft reuses cached instances for small values.
        return new class_2497(value);
    }

    @Override
    public byte method_10711() {
        return 3;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeInt(value);
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public String method_10714() {
        return Integer.toString(value);
    }

    @Override
    public int method_10701() {
        return value;
    }

    @Override
    public byte method_10698() {
        return (byte) value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2497 other && other.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
