/*
 * Speex tags packet that holds no frames and writes nothing: every override is empty or returns
 * false or zero.
 */
package com.obretra.bradetix;

import java.io.OutputStream;

public class SpeexTagsPacket extends AudioPacketBase implements PacketDataSource, AudioStreamWriter {
    @Override
    protected boolean isLastPage() {
        return false;
    }

    public SpeexTagsPacket(DataSource dataSource) {
        super(dataSource, 0);
        // Throws only when the channel count is not 1 and the granule position is also non-zero;
        // either condition alone passes.
        if (dataSource.getChannelCount() != 1 && dataSource.getGranulePosition() != 0) {
            throw new IllegalArgumentException("Invalid packet details, not Speex Tags");
        }
    }

    public SpeexTagsPacket() {
    }

    @Override
    protected int getFrameCount() {
        return 0;
    }

    @Override
    protected void processPacket(byte[] buffer, int offset) {
    }

    @Override
    protected void writeTo(OutputStream output) {
    }
}
