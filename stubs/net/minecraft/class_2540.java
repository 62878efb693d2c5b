// Stand-in for Minecraft's packet byte buffer (intermediary class_2540); reads and writes through netty's ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.WrappedByteBuf;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_2540 extends WrappedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    // writeVarInt
    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    // readVarInt
    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 128) != 0);
        return value;
    }

    // writeString
    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // Checks only the encoded byte count; Minecraft also rejects more than 32767 characters
        // and throws netty's EncoderException instead.
        if (bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded)");
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    // readString
    public String method_19772() {
        int length = method_10816();
        // Minecraft also rejects a decoded string of more than 32767 characters and throws netty's
        // DecoderException, not IllegalStateException.
        if (length > 32767 * 3 || length < 0 || length > readableBytes()) {
            throw new IllegalStateException("The received string length is invalid: " + length);
        }
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        return s;
    }

    // writeIntArray
    public class_2540 method_10806(int[] array) {
        method_10804(array.length);
        for (int i : array) method_10804(i);
        return this;
    }

    // readIntArray
    public int[] method_10787() {
        // No bound on the count here, unlike Minecraft, which rejects a count above the readable
        // bytes.
        int[] array = new int[method_10816()];
        for (int i = 0; i < array.length; i++) array[i] = method_10816();
        return array;
    }

    // writeByteArray
    public class_2540 method_10813(byte[] array) {
        method_10804(array.length);
        writeBytes(array);
        return this;
    }

    // readByteArray
    public byte[] method_10795() {
        int length = method_10816();
        if (length < 0 || length > readableBytes()) throw new IllegalStateException("ByteArray with size " + length + " is bigger than allowed");
        byte[] array = new byte[length];
        readBytes(array);
        return array;
    }

    // writeEnumConstant
    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    // readEnumConstant
    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[method_10816()];
    }

    // writeNbt: a type byte, then the payload; type 0 stands for null
    public class_2540 method_10794(class_2520 nbt) {
        try (ByteBufOutputStream out = new ByteBufOutputStream(this)) {
            if (nbt == null) {
                out.writeByte(0);
            } else {
                out.writeByte(nbt.method_10711());
                nbt.method_10713(out);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    // readNbt: the compound written by writeNbt, or null
    public class_2487 method_10798() {
        // Reads with no size limit, unlike Minecraft, which caps packet NBT with a size tracker.
        try (ByteBufInputStream in = new ByteBufInputStream(this)) {
            byte type = in.readByte();
            if (type == 0) return null;
            if (type != 10) throw new IllegalStateException("Expected a compound tag, got type " + type);
            return (class_2487) class_2487.read(type, in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // writeBoolean
    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    // writeByte
    public class_2540 method_52997(int value) {
        writeByte(value);
        return this;
    }

    // writeFloat
    public class_2540 method_52941(float value) {
        writeFloat(value);
        return this;
    }

    // writeBytes(ByteBuffer)
    public class_2540 method_52978(ByteBuffer source) {
        writeBytes(source);
        return this;
    }

    // readBytes(ByteBuffer)
    public class_2540 method_52961(ByteBuffer target) {
        readBytes(target);
        return this;
    }
}
