/*
 * Packet decoder for data with no metadata header: the metadata length is always zero, and any
 * call to parseMetadata throws IllegalStateException.
 */
package com.obretra.bradetix;

public class FallbackDecoder extends BasePacket implements ModelDecoder {
    public FallbackDecoder(DataSource stream) {
        super(stream);
    }

    public FallbackDecoder(byte[] data2) {
        super(data2);
    }

    @Override
    public int getMetadataLength() {
        return 0;
    }

    @Override
    public void parseMetadata(byte[] data, int metadata_len) {
        throw new IllegalStateException("Audio Data packets don't have Metadata Headers");
    }
}
