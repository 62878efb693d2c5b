/*
 * Wraps a ByteBuffer that can be read from a class_2540 packet buffer, written to one, or handed
 * to ClientModelRegistry with a class_2535 connection. Outgoing data is always a slice from index
 * zero to the limit, so the wrapped buffer's position is never moved by write or send.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NetworkBuffer {
    private final ByteBuffer buffer;

    /**
     * With copyBuffer, the remaining bytes (position to limit) go into a heap buffer sized to the
     * limit. Example: limit 10 and position 4 give a 6-byte copy, which flip makes readable from
     * zero. The source is then rewound to position zero. Without copyBuffer, the source buffer
     * itself is kept.
     */
    public NetworkBuffer(ByteBuffer byteBuffer, boolean copyBuffer) {
        if (copyBuffer) {
            ByteBuffer copied = ByteBuffer.allocate(byteBuffer.limit());
            copied.put(byteBuffer);
            copied.flip();
            byteBuffer.rewind();
            this.buffer = copied;
            return;
        }
        this.buffer = byteBuffer;
    }

    public static void write(NetworkBuffer networkBuffer, class_2540 buf) {
        // Writes the whole buffer from zero up to its limit, not only the remaining bytes, and leaves its
        // position untouched.
        buf.method_52978(networkBuffer.buffer.slice(0, networkBuffer.buffer.limit()));
    }

    public static NetworkBuffer read(class_2540 buf) {
        // Sized to exactly the readable bytes. The flip after filling makes them readable from
        // index zero.
        ByteBuffer received = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.method_52961(received);
        received.flip();
        return new NetworkBuffer(received, false);
    }

    public static void send(NetworkBuffer networkBuffer, @Nullable class_1657 player, @NotNull class_2535 connection) {
        // Sends the same zero-to-limit slice that write uses.
        ClientModelRegistry.setConnectionAndSend(connection, networkBuffer.buffer.slice(0, networkBuffer.buffer.limit()));
    }
}
