/*
 * Reports the frame and sample counts of an Opus track by reading the TOC byte of its first
 * packet, at a fixed 48 kHz. Either count getter triggers parseHeader on first use, which fills
 * both cached counts at once.
 */
package com.obretra.bradetix;

public class OpusAudioTrack extends AudioTrackBase implements AudioPacketSink {

    public static final int SAMPLE_RATE = 48_000;

    /**
     * Minus one marks a count that has not been parsed yet.
     */
    private int frameCount = -1;
    private int sampleCount = -1;

    public OpusAudioTrack(DataSource dataSource) {
        super(dataSource);
    }

    public OpusAudioTrack(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected boolean canSeek() {
        return this.getDataSource().isSeekable();
    }

    @Override
    public int getFrameCount() {
        if (this.frameCount == -1) {
            parseHeader();
        }
        return this.frameCount;
    }

    @Override
    public int getSampleCount() {
        if (this.sampleCount == -1) {
            parseHeader();
        }
        return this.sampleCount;
    }

    private void parseHeader() {
        byte[] packet = getFirstPacket();
        this.frameCount = countFrames(packet);
        // Example: two 20 ms frames give 2 * 960 = 1920 samples.
        this.sampleCount = this.frameCount * computeFrameSamples(packet, SAMPLE_RATE);
    }

    // Samples per frame, derived from the configuration bits of the Opus TOC byte
    private static int computeFrameSamples(byte[] packet, int sampleRate) {
        int samples;
        if ((packet[0] & 0x80) != 0) {
            // Frame size code 3 gives (48000 << 3) / 400 = 960 samples.
            samples = (sampleRate << ((packet[0] >> 3) & 0x03)) / 400;

        } else if ((packet[0] & 0x60) == 0x60) {
            // Bit 3 picks 960 samples (20 ms) over 480 (10 ms).
            samples = (packet[0] & 0x08) != 0 ? sampleRate / 50 : sampleRate / 100;

        } else {
            int frameSize = (packet[0] >> 3) & 0x03;
            // Code 3 means 60 ms, which is 2880 samples and which the shift cannot produce; codes
            // 0 to 2 give 480, 960 and 1920.
            if (frameSize == 3) {
                samples = sampleRate * 60 / 1000;

            } else {
                samples = (sampleRate << frameSize) / 100;
            }
        }
        return samples;
    }

    private static int countFrames(byte[] packet) {
        int frameData;
        int count = 0;
        if (packet.length < 1) {
            return -1;

        }
        int code = packet[0] & 0x03;

        // Code 0 is one frame, and codes 1 and 2 are two frames; code 3 takes the count from the
        // low six bits of the next byte. Negative results flag packets too short to read.
        switch (code) {
            case 0:
                frameData = 1;
                break;
            case 3:
                if (packet.length < 2) {
                    return -4;
                }
                frameData = packet[1] & 0x3F;
                break;
            default:
                frameData = 2;
                break;
        }
        return frameData;
    }

}
