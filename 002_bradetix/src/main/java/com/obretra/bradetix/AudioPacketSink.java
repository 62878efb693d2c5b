/*
 * Audio packet sink that exposes the Opus header and tag identifiers both as strings and as byte
 * arrays produced by ByteUtils.toBytes.
 */
package com.obretra.bradetix;

public interface AudioPacketSink extends PacketSink {
    String OPUS_HEAD_ID = "OpusHead";
    String OPUS_TAGS_ID = "OpusTags";
    byte[] OPUS_HEAD_BYTES = ByteUtils.toBytes(OPUS_HEAD_ID);
    byte[] OPUS_TAGS_BYTES = ByteUtils.toBytes(OPUS_TAGS_ID);
}
