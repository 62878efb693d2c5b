// Stand-in for Minecraft's NBT list (intermediary class_2499).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        return values.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        values.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return values.remove(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeByte(values.isEmpty() ? 0 : values.get(0).method_10711());
        output.writeInt(values.size());
        for (class_2520 value : values) value.method_10713(output);
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 value : values) copy.add(value.method_10707());
        return copy;
    }

    @Override
    public String method_10714() {
        // Prints with AbstractList's comma-and-space separator; Minecraft writes list items
        // separated by commas alone.
        return toString();
    }
}
