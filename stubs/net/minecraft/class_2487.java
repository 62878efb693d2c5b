// Stand-in for Minecraft's NBT compound (intermediary class_2487).
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    /**
     * Keeps insertion order, so writing and printing follow it; Minecraft's compound uses a hash
     * map with no set order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    // put: returns the element it replaced
    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, class_2481.method_23234(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, class_2497.method_23247(value));
    }

    // get: null when absent
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof class_2514 n && n.method_10698() != 0;
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof class_2514 n ? n.method_10701() : 0;
    }

    // isEmpty
    public boolean method_33133() {
        return entries.isEmpty();
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            output.writeByte(e.getValue().method_10711());
            output.writeUTF(e.getKey());
            e.getValue().method_10713(output);
        }
        output.writeByte(0);
    }

    // Reads one payload of the given NBT type.
    static class_2520 read(byte type, DataInput input) throws IOException {
        // Only byte, int, string, list and compound are read, others throw; Minecraft reads every
        // NBT type.
        switch (type) {
            case 1:
                return class_2481.method_23233(input.readByte());
            case 3:
                return class_2497.method_23247(input.readInt());
            case 8:
                return class_2519.method_23256(input.readUTF());
            case 9: {
                byte elementType = input.readByte();
                int size = input.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) list.add(read(elementType, input));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                byte t;
                while ((t = input.readByte()) != 0) {
                    String key = input.readUTF();
                    compound.entries.put(key, read(t, input));
                }
                return compound;
            }
            default:
                throw new IOException("Unknown NBT type " + type);
        }
    }

    // copy
    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public String method_10714() {
        return toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Keys are printed unquoted; Minecraft quotes keys with characters outside letters, digits
        // and ._+-.
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}
