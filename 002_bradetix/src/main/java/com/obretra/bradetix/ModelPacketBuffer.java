/*
 * Holds a byte buffer for model packets: readFromBuffer moves all readable network bytes into a
 * new direct buffer, writeToBuffer copies the held bytes out, and sendPacket passes them to
 * ModelRegistry with the connection.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps a raw byte buffer so it can be written to and read from network packets.
 */
public class ModelPacketBuffer {

    private final ByteBuffer buffer;

    /**
     * When z is true, the bytes from position to limit are copied into a new heap buffer, flipped
     * for reading, and the source is rewound. When z is false, the given buffer is shared.
     */
    public ModelPacketBuffer(ByteBuffer byteBuffer, boolean z) {
        if (z) {
            ByteBuffer allocate = ByteBuffer.allocate(byteBuffer.limit());
            allocate.put(byteBuffer);
            allocate.flip();
            byteBuffer.rewind();
            this.buffer = allocate;
        } else {
            this.buffer = byteBuffer;
        }
    }

    /**
     * Slices from 0 to capacity, so the held buffer's position and limit don't change what is
     * written.
     */
    public static void writeToBuffer(ModelPacketBuffer packet, FriendlyByteBuf buffer) {
        buffer.writeBytes(packet.buffer.slice(0, packet.buffer.capacity()));
    }

    public static ModelPacketBuffer readFromBuffer(FriendlyByteBuf buffer) {
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(buffer.readableBytes());
        buffer.readBytes(allocateDirect);
        allocateDirect.flip();
        return new ModelPacketBuffer(allocateDirect, false);
    }

    public static void sendPacket(ModelPacketBuffer packet, @Nullable Player player, @NotNull Connection connection) {
        ModelRegistry.receivePacket(connection, packet.buffer.slice(0, packet.buffer.capacity()));
    }
}
