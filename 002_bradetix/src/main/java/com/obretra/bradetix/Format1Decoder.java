/*
 * Parses and rebuilds a fixed 30-byte header. The DataSource constructor reads the buffer,
 * requires the version field to be 0 and the framing byte at offset 29 to be nonzero, then unpacks
 * the version, channel count, sample rate, three bitrates and a packed block size byte. Setters
 * change these fields, and toPacket writes them back at the same offsets before handing the buffer
 * to the superclass. The no-argument constructor leaves every field at zero.
 */
package com.obretra.bradetix;

public class Format1Decoder extends AbstractStreamFactory implements ModelDecoder, ModelInfo2 {
    private int version = 0;

    private int channels;

    private long sampleRate;

    private int bitrateMaximum;

    private int bitrateNominal;

    private int bitrateMinimum;

    private int blocksizeByte;

    public Format1Decoder() {
    }

    public Format1Decoder(DataSource source) {
        super(source);
        byte[] buffer = readHeader();
        // Offsets match toPacket: a 32-bit version at 7, channels at 11, sample rate at 12,
        // bitrates at 16, 20 and 24, block sizes at 28, framing at 29.
        this.version = (int) ByteCodec.readUInt32(buffer, 7);
        if (this.version != 0) {
            throw new IllegalArgumentException("Unsupported vorbis version " + this.version + " detected");
        }
        this.channels = buffer[11];
        this.sampleRate = ByteCodec.readUInt32(buffer, 12);
        this.bitrateMaximum = (int) ByteCodec.readUInt32(buffer, 16);
        this.bitrateNominal = (int) ByteCodec.readUInt32(buffer, 20);
        this.bitrateMinimum = (int) ByteCodec.readUInt32(buffer, 24);
        this.blocksizeByte = ByteCodec.readUByte(buffer[28]);
        if (buffer[29] == 0) {
            throw new IllegalArgumentException("Framing bit not set, invalid");
        }
    }

    @Override
    public int getPacketType() {
        return 7;
    }

    @Override
    public void writeBody(byte[] header, int length) {
        OggVorbisHeader.writeHeader(header, 1, length);
    }

    @Override
    public DataSource toPacket() {
        // Thirty bytes reach the framing byte at offset 29; writeBody runs first, then the fields
        // go in at their parse offsets.
        byte[] header = new byte[30];
        writeBody(header, header.length);
        ByteCodec.writeUInt32(header, 7, this.version);
        header[11] = ByteCodec.writeUByte(this.channels);
        ByteCodec.writeUInt32(header, 12, this.sampleRate);
        ByteCodec.writeUInt32(header, 16, this.bitrateMaximum);
        ByteCodec.writeUInt32(header, 20, this.bitrateNominal);
        ByteCodec.writeUInt32(header, 24, this.bitrateMinimum);
        header[28] = ByteCodec.writeUByte(this.blocksizeByte);
        // Set to 1 so the constructor's framing check passes when this packet is parsed again.
        header[29] = 1;
        finishPacket(header);
        return super.toPacket();
    }

    public int getVersion2() {
        return this.version;
    }

    @Override
    public String getModelName() {
        return Integer.toString(this.version);
    }

    public int getChannels() {
        return channels;
    }

    @Override
    public int getVersion() {
        return this.channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public long getSampleRate() {
        return this.sampleRate;
    }

    public void setSampleRate(long sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public int getPriority() {
        return (int) this.sampleRate;
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    public int getBitrateMaximum() {
        return bitrateMaximum;
    }

    public void setBitrateMaximum(int bitrateMaximum) {
        this.bitrateMaximum = bitrateMaximum;
    }

    public int getBitrateNominal() {
        return bitrateNominal;
    }

    public void setBitrateNominal(int bitrateNominal) {
        this.bitrateNominal = bitrateNominal;
    }

    public int getBitrateMinimum() {
        return bitrateMinimum;
    }

    public void setBitrateMinimum(int bitrateMinimum) {
        this.bitrateMinimum = bitrateMinimum;
    }

    /**
     * The low nibble is a base-2 exponent, so a byte of 0xB8 gives 2^8 = 256 here and 2^11 = 2048
     * from getBlocksize1.
     */
    public int getBlocksize0() {
        return (int) Math.pow(2.0D, (this.blocksizeByte & 0xF));
    }

    public void setBlocksize0(int blocksize0) {
        // log2 is truncated, so a non-power of two rounds down (300 gives 8, stored as 256); n is
        // added into the cleared nibble and must fit in 0..15.
        int n = (int) (Math.log(blocksize0) / Math.log(2.0D));
        this.blocksizeByte = this.blocksizeByte & 0xF0;
        this.blocksizeByte += n;
    }

    public int getBlocksize1() {
        return (int) Math.pow(2.0D, (this.blocksizeByte & 0xF0) >> 4);
    }

    public void setBlocksize1(int blocksize1) {
        int n = (int) (Math.log(blocksize1) / Math.log(2.0D));
        // The low nibble is kept and n is shifted into the high one, so 2048 adds 11 << 4 = 0xB0.
        this.blocksizeByte = this.blocksizeByte & 0xF;
        this.blocksizeByte += n << 4;
    }
}
