/*
 * Mutable bundle of packet settings, all zero until set, with a check of their ranges. validate
 * tests the fields in a fixed order and stops at the first failure. On failure it clears the
 * global valid flag in GaloisField and returns a code that names the failed group. The reserved
 * fields are neither read nor checked.
 */
package com.obretra.bradetix;

class PacketHeader {
    int fromLayer = 0;
    int toLayer = 0;
    int sampleRate = 0;
    int maxBandwidth = 0;
    int bandwidth = 0;
    int minBandwidth = 0;
    int frameDuration = 0;
    int sampleCount = 0;
    int percent = 0;
    int tailLength = 0;
    int flagOne = 0;
    int flagTwo = 0;
    int flagThree = 0;
    int reserved1 = 0;
    int reserved2 = 0;
    int reserved3 = 0;
    int reserved4 = 0;
    int reserved5 = 0;
    int reserved6 = 0;
    int reserved7 = 0;
    int reserved8 = 0;
    int reserved9 = 0;

    /**
     * Puts every field back to zero. A reset header then fails validate at the very first check.
     */
    void reset() {
        fromLayer = 0;
        toLayer = 0;
        sampleRate = 0;
        maxBandwidth = 0;
        bandwidth = 0;
        minBandwidth = 0;
        frameDuration = 0;
        sampleCount = 0;
        percent = 0;
        tailLength = 0;
        flagOne = 0;
        flagTwo = 0;
        flagThree = 0;
        reserved1 = 0;
        reserved2 = 0;
        reserved3 = 0;
        reserved4 = 0;
        reserved5 = 0;
        reserved6 = 0;
        reserved7 = 0;
        reserved8 = 0;
        reserved9 = 0;
    }

    /**
     * Returns NO_MATCH when every check passes and never sets the valid flag back to true.
     */
    int validate() {
        // Together these require bandwidth ≤ minBandwidth ≤ maxBandwidth, each one of 8000, 12000
        // or 16000. For example, min 12000, max 16000 and bandwidth 8000 passes, while bandwidth
        // 16000 fails because it exceeds min.
        if ((sampleRate != 8000 && sampleRate != 12000 && sampleRate != 16000 && sampleRate != 24000 && sampleRate != 32000 && sampleRate != 44100 && sampleRate != 48000) || (minBandwidth != 8000 && minBandwidth != 12000 && minBandwidth != 16000) || ((maxBandwidth != 8000 && maxBandwidth != 12000 && maxBandwidth != 16000) || ((bandwidth != 8000 && bandwidth != 12000 && bandwidth != 16000) || bandwidth > minBandwidth || maxBandwidth < minBandwidth || bandwidth > maxBandwidth))) {
            GaloisField.setValid(false);
            return ResultCodes.TAG_MISSING;
        } else if (frameDuration != 10 && frameDuration != 20 && frameDuration != 40 && frameDuration != 60) {
            GaloisField.setValid(false);
            return ResultCodes.SLOT_MISSING;
        } else if (percent < 0 || percent > 100) {
            GaloisField.setValid(false);
            return ResultCodes.ENTITY_MISSING;
        } else if (flagTwo < 0 || flagTwo > 1) {
            GaloisField.setValid(false);
            return ResultCodes.NAME_MISSING;
        } else if (flagThree < 0 || flagThree > 1) {
            GaloisField.setValid(false);
            return ResultCodes.KEY_MISSING;
        } else if (flagOne < 0 || flagOne > 1) {
            GaloisField.setValid(false);
            return ResultCodes.VALUE_MISSING;
        } else if (fromLayer < 1 || fromLayer > 2) {
            GaloisField.setValid(false);
            return ResultCodes.STATE_MISSING;
        } else if (toLayer < 1 || toLayer > 2) {
            GaloisField.setValid(false);
            return ResultCodes.STATE_MISSING;
        } else if (toLayer > fromLayer) {
            GaloisField.setValid(false);
            return ResultCodes.STATE_MISSING;
        } else if (tailLength < 0 || tailLength > 10) {
            GaloisField.setValid(false);
            return ResultCodes.TYPE_MISSING;
        } else {
            return ResultCodes.NO_MATCH;
        }
    }
}
