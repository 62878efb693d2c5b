/*
 * Carries an uninterpreted byte buffer over the network: read copies every readable byte into a
 * new direct buffer, and handle passes it to the AnimationRegistry with the connection.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RawBufferPacket {
    
    private final ByteBuffer buffer;
    
    public RawBufferPacket(ByteBuffer buffer) {
        this.buffer = buffer;
    }
    
    public static void write(RawBufferPacket pkt, class_2540 buf) {
        // No length prefix is written, so read treats everything readable as the payload.
        buf.writeBytes(pkt.buffer);
    }
    
    public static RawBufferPacket read(class_2540 buf) {
        // The buffer is sized to exactly the readable bytes, so the whole remaining payload is
        // taken.
        ByteBuffer buffer = ByteBuffer.allocateDirect(buf.readableBytes());
        buf.readBytes(buffer);
        return new RawBufferPacket(buffer);
    }
    
    public static void handle(RawBufferPacket packet, @Nullable class_1657 player,
                              @NotNull class_2535 handler) {
        AnimationRegistry.receive(handler, packet.buffer);
    }
}
