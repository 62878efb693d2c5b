/*
 * Checks, writes and dispatches on a byte header made of a leading format byte followed by six
 * fixed signature bytes. canParse and createDecoder both rely on checkHeader, which needs at least
 * 16 bytes, a first byte of 1, 3 or 5 and the signature in slots 1 to 6.
 */
package com.obretra.bradetix;

public class OggVorbisHeader {

    protected static void writeHeader(byte[] header, int value, int providerId) {
        // Needs an array of at least seven bytes; slot 0 takes the encoded value and slots 1 to 6
        // take the same signature that checkHeader expects.
        header[0] = ByteCodec.encode(value);
        header[1] = 118;
        header[2] = 111;
        header[3] = 114;
        header[4] = 98;
        header[5] = 105;
        header[6] = 115;
    }

    public static boolean canParse(DataSource reader) {
        // Short-circuits, so checkHeader never reads the bytes when there is no data.
        return reader.hasData() && checkHeader(reader);
    }

    protected static boolean checkHeader(DataSource reader) {
        byte[] header = reader.getBytes();
        return header.length >= 16 && (header[0] == 1 || header[0] == 3 || header[0] == 5)
                && header[1] == 118
                && header[2] == 111
                && header[3] == 114
                && header[4] == 98
                && header[5] == 105
                && header[6] == 115;

    }

    public static ModelDecoder createDecoder(DataSource reader) {
        if (checkHeader(reader)) {
            // The first byte selects the decoder: with 16 or more bytes and a valid signature, a
            // first byte of 3 gives a Format3Decoder.
            return switch (reader.getBytes()[0]) {
                case 1 -> new Format1Decoder(reader);
                case 3 -> new Format3Decoder(reader);
                case 5 -> new Format5Decoder(reader);
                default -> new FallbackDecoder(reader);
            };
        }
        // A failed check, such as a 15-byte array, falls back to FallbackDecoder instead of
        // returning null.
        return new FallbackDecoder(reader);
    }
}
