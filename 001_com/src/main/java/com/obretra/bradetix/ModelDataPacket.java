package com.obretra.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

/**
 * Model-stream bytes from the client's native loader back to the server's native model store; the
 * client-to-server twin of NetworkBuffer.
 */
public class ModelDataPacket {
    private final ByteBuffer buffer;

    /**
     * With copyBuffer, the bytes from the current position to the limit are copied and the source
     * is rewound, so the caller can read it again from zero.
     */
    public ModelDataPacket(ByteBuffer byteBuffer, boolean copyBuffer) {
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

    public static void encode(ModelDataPacket packet, class_2540 buf) {
        buf.method_52978(packet.buffer.slice(0, packet.buffer.capacity()));
    }

    public static ModelDataPacket decode(class_2540 buf) {
        // Takes every readable byte from buf; flip makes the new buffer readable from zero.
        ByteBuffer received = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.method_52961(received);
        received.flip();
        return new ModelDataPacket(received, false);
    }

    /**
     * The bytes go to the native side keyed by the sender's UUID.
     */
    public static void handle(ModelDataPacket packet, @NotNull class_3222 sender, @NotNull class_2535 connection) {
        ModelPaths.OOooooOO0O0OoO0O0OoooOO0(sender.method_5667(), packet.buffer.slice(0, packet.buffer.capacity()));
    }
}
