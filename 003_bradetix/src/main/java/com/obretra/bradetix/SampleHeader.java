/*
 * Reads and writes a fixed-layout binary header: two sizes, two offsets, eight bytes of bit-packed
 * fields and a 16-byte payload. The byte-array constructor unpacks all fields. writeHeader emits
 * the same layout but leaves the packed bytes zero, so the packed fields do not survive a read
 * followed by a write.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.OutputStream;

public class SampleHeader extends AbstractHeader {
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    private int sampleCount;
    private int channels;
    private int blockCount;
    private long duration;
    private byte[] payload;

    public SampleHeader() {
        super((byte) 0);
        this.payload = new byte[16];
    }

    /**
     * Reads 34 bytes starting at offset: 4 for the sizes, 6 for the offsets, 8 packed and 16 of
     * payload. A shorter buffer throws an index exception.
     */
    public SampleHeader(byte[] buffer, int offset) {
        super((byte) 0);
        this.width = ByteUtil.combine(ByteUtil.toUnsigned(buffer[offset++]), ByteUtil.toUnsigned(buffer[offset++]));
        this.height = ByteUtil.combine(ByteUtil.toUnsigned(buffer[offset++]), ByteUtil.toUnsigned(buffer[offset++]));
        this.offsetX = (int) ByteUtil.combine(ByteUtil.toUnsigned(buffer[offset++]), ByteUtil.toUnsigned(buffer[offset++]), ByteUtil.toUnsigned(buffer[offset++]));
        this.offsetY = (int) ByteUtil.combine(ByteUtil.toUnsigned(buffer[offset++]), ByteUtil.toUnsigned(buffer[offset++]), ByteUtil.toUnsigned(buffer[offset++]));
        int[] bytes = new int[8];
        for (int cursor = 0; cursor < 8; ++cursor) {
            bytes[cursor] = ByteUtil.toUnsigned(buffer[cursor + offset]);
        }
        offset += 8;
        // Bit-packed fields spread over the eight bytes read above
        this.sampleCount = (bytes[0] << 12) + (bytes[1] << 4) + ((bytes[2] & 0xF0) >> 4);
        // Three bits plus one, so channels ranges from 1 to 8. For example, byte 2 = 0x36 gives
        // (0x6 >> 1) + 1 = 4.
        this.channels = ((bytes[2] & 0xE) >> 1) + 1;
        // Five bits (the low bit of byte 2 above the high nibble of byte 3) plus one, so
        // blockCount ranges from 1 to 32.
        this.blockCount = ((bytes[2] & 0x1) << 4) + ((bytes[3] & 0xF0) >> 4) + 1;
        this.duration = ((bytes[3] & 0xF) << 30) + (bytes[4] << 24) + (bytes[5] << 16) + (bytes[6] << 8) + bytes[7];
        this.payload = new byte[16];
        // The payload is copied rather than shared, so later changes to the source buffer do not
        // affect it.
        System.arraycopy(buffer, offset, this.payload, 0, 16);
    }

    @Override
    protected void writeHeader(OutputStream outputStream) throws IOException {
        ByteUtil.writeShort(outputStream, this.width);
        ByteUtil.writeShort(outputStream, this.height);
        ByteUtil.writeMedium(outputStream, this.offsetX);
        ByteUtil.writeMedium(outputStream, this.offsetY);
        // The bit-packed fields are written as zeros
        outputStream.write(new byte[8]);
        // Whatever array setPayload stored is written at its own length, so anything other than 16
        // bytes changes the header size.
        outputStream.write(this.payload);
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetX(int value) {
        this.offsetX = value;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void setOffsetY(int value) {
        this.offsetY = value;
    }

    public int getSampleCount() {
        return this.sampleCount;
    }

    public void setSampleCount(int value) {
        this.sampleCount = value;
    }

    public int getChannels() {
        return this.channels;
    }

    public void setChannels(int value) {
        this.channels = value;
    }

    public int getBlockCount() {
        return this.blockCount;
    }

    public void setBlockCount(int value) {
        this.blockCount = value;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long value) {
        this.duration = value;
    }

    public int getReserved() {
        // Always 0; no field backs it.
        return 0;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public void setPayload(byte[] value) {
        this.payload = value;
    }
}
