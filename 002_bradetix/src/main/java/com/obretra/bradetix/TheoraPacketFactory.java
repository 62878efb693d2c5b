/*
 * Recognises a packet header by a type byte in -128..-126 followed by six fixed bytes, and picks a
 * decoder for it. isSupported and createDecoder both rely on hasValidHeader. createDecoder maps
 * the three accepted type bytes to the identification, comment and setup header decoders and sends
 * everything else to PacketDecoder.
 */
package com.obretra.bradetix;

public class TheoraPacketFactory extends AbstractStreamFactory {
    public TheoraPacketFactory() {
    }

    /**
     * Writes byte 0 through ByteCodec.encode and bytes 1 to 6 as the same constants hasValidHeader
     * compares, so header needs at least 7 slots.
     */
    protected static void writeHeader(byte[] header, int packetType, int length) {
        header[0] = ByteCodec.encode(packetType);
        header[1] = 116; // 't'
        header[2] = 104; // 'h'
        header[3] = 101; // 'e'
        header[4] = 111; // 'o'
        header[5] = 114; // 'r'
        header[6] = 97; // 'a'
    }

    public static boolean isSupported(DataSource packetSize) {
        // Availability is checked first, so getHeader is never called on an unavailable source.
        if (!packetSize.isAvailable()) {
            return false;
        } else {
            // 检查是否为有效报头
            return hasValidHeader(packetSize);
        }
    }

    protected static boolean hasValidHeader(DataSource packetSize) {
        byte[] header = packetSize.getHeader();
        // At least 16 bytes are required, although only the first 7 are compared.
        if (header.length < 16) {
            return false;
        } else {
            byte packetType = header[0];
            // 检查是否是有效的包类型
            if (packetType >= -128 && packetType <= -126) {
                if (header[1] == 116 && header[2] == 104 && header[3] == 101 && header[4] == 111 && header[5] == 114 && header[6] == 97) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public static StreamDecoder createDecoder(DataSource packetType) {
        // 判断是否有有效报头
        if (hasValidHeader(packetType)) {
            // Read only after validation, so an empty header falls through to PacketDecoder.
            byte packetTypeId = packetType.getHeader()[0];
            switch (packetTypeId) {
                case -128:
                    return new IdentificationHeaderDecoder(packetType);
                case -127:
                    return new CommentHeaderDecoder(packetType);
                case -126:
                    return new SetupHeaderDecoder(packetType);
                default:
                    break;
            }
        }

        return new PacketDecoder(packetType);
    }
}
