/*
 * Wraps an Opus header packet. The reading constructor rejects data whose stored header does not
 * start with the magic bytes. It reports a magic length of 8 and no seek support. copyHeader
 * copies the stored header bytes out, and writeHeader writes nothing.
 */
package com.obretra.bradetix;

import java.io.OutputStream;

public class OpusHeader extends AudioPacketBase implements AudioPacketSink, AudioStreamWriter {

    public OpusHeader(DataSource source) {
        super(source, header.length);
        if (!ByteCodec.matchesAt(header, getMagicBytes(), 0)) {
            throw new IllegalArgumentException("Invalid type, not a Opus Header");
        }
    }

    public OpusHeader() {
    }

    @Override
    protected int getMagicLength() {
        return 8;
    }

    @Override
    protected boolean supportsSeek() {
        return false;
    }

    @Override
    protected void copyHeader(byte[] bs, int i) {
        System.arraycopy(header, 0, bs, 0, header.length);
    }

    @Override
    protected void writeHeader(OutputStream outputStream) {
    }
}
