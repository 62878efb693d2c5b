/*
 * Maps Opus bandwidths to ordinals 1 (narrowband) through 5 (fullband) and compares and shifts
 * them by those numbers. AUTO and any other value map to -1, and any index outside 1..5 maps back
 * to AUTO.
 */
package com.obretra.bradetix;

class OpusBandwidths {
    static int toIndex(OpusBandwidth b){
        switch (b){
            case OPUS_BANDWIDTH_NARROWBAND: return 1;
            case OPUS_BANDWIDTH_MEDIUMBAND: return 2;
            case OPUS_BANDWIDTH_WIDEBAND: return 3;
            case OPUS_BANDWIDTH_SUPERWIDEBAND: return 4;
            case OPUS_BANDWIDTH_FULLBAND: return 5;
            default: return -1;
        }
    }

    static OpusBandwidth fromIndex(int i){
        switch (i){
            case 1: return OpusBandwidth.OPUS_BANDWIDTH_NARROWBAND;
            case 2: return OpusBandwidth.OPUS_BANDWIDTH_MEDIUMBAND;
            case 3: return OpusBandwidth.OPUS_BANDWIDTH_WIDEBAND;
            case 4: return OpusBandwidth.OPUS_BANDWIDTH_SUPERWIDEBAND;
            case 5: return OpusBandwidth.OPUS_BANDWIDTH_FULLBAND;
            default: return OpusBandwidth.OPUS_BANDWIDTH_AUTO;
        }
    }

    /**
     * Because unmapped values give -1, min prefers them over any real band; on equal indices both
     * min and max return b.
     */
    static OpusBandwidth min(OpusBandwidth a, OpusBandwidth b){
        return toIndex(a) < toIndex(b) ? a : b;
    }

    static OpusBandwidth max(OpusBandwidth a, OpusBandwidth b){
        return toIndex(a) > toIndex(b) ? a : b;
    }

    /**
     * For example, FULLBAND shifted by 2 gives 3, WIDEBAND, while NARROWBAND shifted by 1 gives 0,
     * which becomes AUTO.
     */
    static OpusBandwidth shiftDown(OpusBandwidth b, int shift){
        return fromIndex(toIndex(b)-shift);
    }
}
