/*
 * Gathers byte counts, the packet count and a duration for an animation stream. processAll must
 * run before the getters: it adds the effect, sound and material layers, then every packet until
 * the source returns null, then derives the duration from the highest packet timestamp. Calling it
 * again adds to the same totals.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class StreamStatistics {
    private final PacketSource source;
    private final AnimationSource stream;
    private int packetCount = 0;
    /**
     * It starts at -1 so that any non-negative timestamp replaces it.
     */
    private long maxTimestamp = -1;
    private double duration = 0.0;
    private long compressedBytes = 0;
    private long dataBytes = 0;
    private long decodedBytes = 0;

    public StreamStatistics(AnimationSource stream, PacketSource source) throws IOException {
        this.source = source;
        this.stream = stream;
    }

    public void processAll() throws IOException {
        ModelInfo2 effectLayer = stream.getEffectLayer();
        onFrame(effectLayer);

        onFrame(stream.getSoundLayer());
        onFrame(stream.getMaterialLayer());

        BasePacket packet;
        while ((packet = source.read()) != null) {
            onPacket(packet);
        }

        // The duration stays 0 unless some packet has a positive timestamp, and the effect layer's
        // sort order is used as the start time.
        if (this.maxTimestamp > 0) {
            long timeDelta = maxTimestamp - effectLayer.getSortOrder();
            double rate = effectLayer.getPriority();
            // The rate comes from the layer's priority, except that a HighRatePacket always uses
            // 48000.
            if (effectLayer instanceof HighRatePacket) {
                rate = 48000;
            }
            this.duration = timeDelta / rate;
        }
    }

    protected void onFrame(Frame frame) {
        if (frame != null) {
            compressedBytes += frame.getEncodedSize();
            dataBytes += frame.getData().length;
        }
    }

    protected void onPacket(BasePacket packet) {
        packetCount++;
        decodedBytes += packet.getData().length;
        compressedBytes += packet.getEncodedSize();
        if (packet.getTimestamp() > maxTimestamp) {
            maxTimestamp = packet.getTimestamp();
        }
    }

    public double getDuration() {
        return duration;
    }

    public String getElapsedText() {
        long iDuration = (long) duration;
        long hours = TimeUnit.SECONDS.toHours(iDuration);
        long minutes = TimeUnit.SECONDS.toMinutes(iDuration) - (hours * 60);
        // 3725.5 seconds gives hours=1 and minutes=62-60=2, so seconds=5.5 and the text is
        // "01:02:05.50".
        double seconds = duration - ((hours * 60 + minutes) * 60);
        return String.format("%02d:%02d:%05.2f", hours, minutes, seconds);
    }

    public long getMaxTimestamp() {
        return maxTimestamp;
    }

    public int getPacketCount() {
        return packetCount;
    }

    public long getDecodedBytes() {
        return decodedBytes;
    }

    public long getDataBytes() {
        return dataBytes;
    }

    public float getCompressionRatio() {
        // The result is the compressed share of all counted bytes as a percentage; with no bytes
        // counted it is 0/0, which gives NaN.
        long total = decodedBytes + dataBytes + compressedBytes;
        return (100f * compressedBytes) / total;
    }

    public long getCompressedBytes() {
        return compressedBytes;
    }

    public double getBitrate() {
        // All three byte counts go into this rate; while the duration is 0, the double division
        // gives infinity or NaN.
        return 8.0 * (decodedBytes + dataBytes + compressedBytes) / duration;
    }

    public double getDecodedBitrate() {
        return 8.0 * decodedBytes / duration;
    }
}
