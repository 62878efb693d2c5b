/*
 * Wraps a byte buffer of model data for the network. encode writes its bytes out, and decode reads
 * every readable byte into a new direct buffer. handle passes the sender's method_5667 value and
 * the buffer to ModelPaths.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class ModelDataPacket {

    private final ByteBuffer data;

    public ModelDataPacket(ByteBuffer byteBuffer, boolean copyBuffer) {
        // The copy takes the bytes from the source's position to its limit, and the source is then
        // rewound to zero so the caller can read it again.
        if (copyBuffer) {
            ByteBuffer copied = ByteBuffer.allocate(byteBuffer.limit());
            copied.put(byteBuffer).flip();
            byteBuffer.rewind();
            byteBuffer = copied;
        }
        this.data = byteBuffer;
    }

    public static void encode(ModelDataPacket modelPacket, class_2540 packetBuffer) {
        packetBuffer.writeBytes(modelPacket.data);
    }

    public static ModelDataPacket decode(class_2540 packetBuffer) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(packetBuffer.readableBytes());
        packetBuffer.readBytes(buffer);
        // Readable from zero again, so a received packet encodes the same bytes.
        buffer.flip();
        return new ModelDataPacket(buffer, false);
    }

    public static void handle(ModelDataPacket modelPacket, class_3222 sender, class_2535 connection) {
        ModelPaths.OOooooOO0O0OoO0O0OoooOO0(sender.method_5667(), modelPacket.data);
    }
}
