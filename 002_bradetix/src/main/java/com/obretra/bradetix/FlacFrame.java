/*
 * Parses an audio frame from a byte stream. Every constructor funnels into the syncRaw one once
 * the two sync bytes are checked. That constructor reads the block-size, sample-rate, channel and
 * sample-size codes bit by bit, then the frame number and any extended size or rate bytes, then
 * one subframe per channel. It keeps the bytes after the subframes as the trailer. BitReader wraps
 * the same BufferedByteReader, so bit reads and byte reads interleave and their order must match
 * the stream. encode writes back only the sync word and the trailer.
 */
package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FlacFrame extends AudioFrameBase {
    private boolean variableBlockSize;
    private long frameNumber;
    private int blockSizeCode;
    private int blockSize;
    private int sampleRateCode;
    private int sampleRate;
    private int channelCount;
    private int channelAssignment;
    private int bitsPerSampleCode;
    private int bitsPerSample;
    private FlacSubframe[] subframes;
    private byte[] trailer;
    /**
     * The sync word is matched after shifting it right by two, so its two low bits are free. The
     * lowest bit is the variable-block-size flag.
     */
    private static final int SYNC_CODE = 16382;

    public FlacFrame(byte[] data, DecoderSettings decoderSettings) throws IOException {
        this(new ByteArrayInputStream(data), decoderSettings);
    }

    public FlacFrame(InputStream inputStream, DecoderSettings decoderSettings) throws IOException {
        this(readSyncHeader(inputStream), inputStream, decoderSettings);
    }

    /**
     * This is for callers that have already read the two sync bytes, for example while scanning
     * with isSyncPair.
     */
    public FlacFrame(int first, int second, InputStream inputStream, DecoderSettings decoderSettings) throws IOException {
        this(validateSync(first, second), inputStream, decoderSettings);
    }

    public FlacFrame(int syncRaw, InputStream inputStream, DecoderSettings decoderSettings) throws IOException {
        BufferedByteReader bufferedByteReader = new BufferedByteReader(inputStream);
        this.variableBlockSize = (syncRaw & 1) == 1;
        BitReader bitReader = new BitReader(bufferedByteReader);
        this.blockSizeCode = bitReader.readBits(4);
        this.sampleRateCode = bitReader.readBits(4);
        // block size stored after the frame number as 8 or 16 bits
        boolean readBlockSize8 = false;
        boolean readBlockSize16 = false;
        if (this.blockSizeCode == 0) {
            this.blockSize = 0;
        } else if (this.blockSizeCode == 1) {
            this.blockSize = 192;
        } else if (this.blockSizeCode < 2 || this.blockSizeCode >= 6) {
            if (this.blockSizeCode == 6) {
                readBlockSize8 = true;
            } else if (this.blockSizeCode == 7) {
                readBlockSize16 = true;
            } else {
                this.blockSize = 256 * ((int) Math.pow(2.0d, this.blockSizeCode - 8));
            }
        } else {
            // Codes 2 to 5 are 576 doubled per step, e.g. code 3 gives 576 * 2 = 1152.
            this.blockSize = 576 * ((int) Math.pow(2.0d, this.blockSizeCode - 2));
        }
        // Code 0 takes the settings default and codes 1 to 11 index the table. Codes 12 to 14 are
        // read later, and code 15 leaves the rate at 0.
        if (this.sampleRateCode == 0) {
            this.sampleRate = decoderSettings.getDefaultSampleRate();
        } else if (this.sampleRateCode < SAMPLE_RATES.length) {
            this.sampleRate = SAMPLE_RATES[this.sampleRateCode].hertz;
        }
        this.channelAssignment = bitReader.readBits(4);
        // Values below 8 give value plus one channels, so 5 gives 6. Values of 8 and above always
        // give two channels.
        if (this.channelAssignment < 8) {
            this.channelCount = this.channelAssignment + 1;
        } else {
            this.channelCount = 2;
        }
        this.bitsPerSampleCode = bitReader.readBits(3);
        bitReader.readBits(1);
        // Codes 3 and 7 both give 0 bits per sample.
        if (this.bitsPerSampleCode == 0) {
            this.bitsPerSample = decoderSettings.getDefaultBitsPerSample();
        } else if (this.bitsPerSampleCode == 1) {
            this.bitsPerSample = 8;
        } else if (this.bitsPerSampleCode == 2) {
            this.bitsPerSample = 12;
        } else if (this.bitsPerSampleCode == 3) {
            this.bitsPerSample = 0;
        } else if (this.bitsPerSampleCode == 4) {
            this.bitsPerSample = 16;
        } else if (this.bitsPerSampleCode == 5) {
            this.bitsPerSample = 20;
        } else if (this.bitsPerSampleCode == 6) {
            this.bitsPerSample = 24;
        } else if (this.bitsPerSampleCode == 7) {
            this.bitsPerSample = 0;
        }
        // The bit fields so far total 4+4+4+3+1 = 16 bits, so the byte reads start on a byte
        // boundary.
        this.frameNumber = ByteCodec.readFrameNumber(bufferedByteReader);
        if (readBlockSize8) {
            // Both extended sizes are stored minus one, so a byte of 255 gives 256.
            this.blockSize = bufferedByteReader.read() + 1;
        }
        if (readBlockSize16) {
            this.blockSize = ByteCodec.combine(bufferedByteReader.read(), bufferedByteReader.read()) + 1;
        }
        if (this.sampleRateCode == 12) {
            // Code 12 counts kilohertz in one byte, so 44 gives 44000. Code 13 is plain hertz in
            // 16 bits. Code 14 is tens of hertz, so 4410 gives 44100.
            this.sampleRate = bufferedByteReader.read() * 1000;
        }
        if (this.sampleRateCode == 13) {
            this.sampleRate = ByteCodec.combine(bufferedByteReader.read(), bufferedByteReader.read());
        }
        if (this.sampleRateCode == 14) {
            this.sampleRate = 10 * ByteCodec.combine(bufferedByteReader.read(), bufferedByteReader.read());
        }
        // One byte between the header fields and the subframes is skipped.
        bufferedByteReader.read();
        this.subframes = new FlacSubframe[this.channelCount];
        for (int i = 0; i < this.channelCount; i++) {
            // Each subframe header has a skipped bit, a 6-bit type and a wasted-bits flag. When
            // the flag is set, a unary count plus one gives the wasted bits, so a count of 2 gives
            // 3.
            bitReader.readBits(1);
            int subframeType = bitReader.readBits(6);
            int wastedBits = bitReader.readBits(1);
            if (wastedBits == 1) {
                wastedBits = bitReader.readUnary() + 1;
            }
            // This fails early, naming the 1-based channel, instead of handing an empty reader to
            // the subframe parser.
            if (bitReader.isExhausted()) {
                throw new IllegalArgumentException("No data left to read subframe for channel " + (i + 1) + " of " + this.channelCount);
            }
            this.subframes[i] = FlacSubframe.create(subframeType, i, wastedBits, this, bitReader);
        }
        // After the last subframe the reader moves to a byte boundary, skips two bytes, and keeps
        // all remaining bytes as the trailer.
        bitReader.alignToByte();
        bufferedByteReader.read();
        bufferedByteReader.read();
        this.trailer = bufferedByteReader.readRemaining();
    }

    private static int readSyncHeader(InputStream inputStream) throws IOException {
        return validateSync(inputStream.read(), inputStream.read());
    }

    private static int validateSync(int i, int i2) throws IOException {
        int combine = ByteCodec.combine(i, i2);
        if (!isSyncWord(combine)) {
            throw new IllegalArgumentException("Frame Header start sync not found");
        }
        return combine;
    }

    public static boolean isSyncPair(int first, int second) {
        return isSyncWord(ByteCodec.combine(first, second));
    }

    public static boolean isSyncWord(int syncRaw) {
        // For example, any word whose top 14 bits equal SYNC_CODE matches, whatever its two low
        // bits are.
        return (syncRaw >> 2) == SYNC_CODE;
    }

    @Override
    public byte[] encode() {
        // The output is only the 2-byte sync word plus the trailer, so the header fields and
        // subframes parsed above are not written back.
        byte[] frame = new byte[2 + this.trailer.length];
        int header = 65528;
        // The flag goes into the low bit, matching how the constructor reads variableBlockSize.
        if (this.variableBlockSize) {
            header = 65528 + 1;
        }
        ByteCodec.writeShort(frame, 0, header);
        System.arraycopy(this.trailer, 0, frame, 2, this.trailer.length);
        return frame;
    }

    public boolean isVariableBlockSize() {
        return this.variableBlockSize;
    }

    public int getBlockSize() {
        return this.blockSize;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public int getBitsPerSample() {
        return this.bitsPerSample;
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    protected int getChannelAssignment() {
        return this.channelAssignment;
    }

    public long getFrameNumber() {
        return this.frameNumber;
    }

    public FlacSubframe[] getSubframes() {
        return this.subframes;
    }

    protected static class SampleRate {
        protected final double kiloHertz;
        protected final int hertz;

        private SampleRate(double kiloHertz) {
            this.kiloHertz = kiloHertz;
            // Hertz is rounded from the kilohertz value, so 22.05 gives 22050 and 88.2 gives
            // 88200.
            this.hertz = (int) Math.rint(kiloHertz * 1000.0d);
        }
    }

    /**
     * The array index equals the sample-rate code. Entry 0 is never read, because code 0 uses the
     * settings default.
     */
    private static final SampleRate[] SAMPLE_RATES = new SampleRate[]{new SampleRate(0.0d), new SampleRate(88.2d), new SampleRate(176.4d), new SampleRate(192.0d), new SampleRate(8.0d), new SampleRate(16.0d), new SampleRate(22.05d), new SampleRate(24.0d), new SampleRate(32.0d), new SampleRate(44.1d), new SampleRate(48.0d), new SampleRate(96.0d)};
    /**
     * These constants are indexes into SAMPLE_RATES: index 9 holds 44100 Hz.
     */
    protected static final int SAMPLE_RATE_44100 = 9;
    protected static final int SAMPLE_RATE_48000 = 10;
    protected static final int SAMPLE_RATE_96000 = 11;
}
