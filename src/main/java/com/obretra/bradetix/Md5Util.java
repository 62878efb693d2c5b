/*
 * Computes MD5 digests with a single MessageDigest shared by all calls. It can return them as raw
 * bytes or as lowercase hex with two characters per byte.
 */
package com.obretra.bradetix;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    private static final MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider fails class initialisation, not each call.
            throw new RuntimeException(e);
        }
    }

    public static String hash(byte[] data) {
        return toHex(digest.digest(data));
    }

    public static byte[] digestBytes(byte[] data) {
        return digest.digest(data);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 255 turns the signed byte into 0 to 255; for example -1 becomes "ff",
            // and 10 becomes "a", which is padded to "0a".
            String s = Integer.toHexString(255 & b);
            if (s.length() == 1) {
                builder.append('0');
            }
            builder.append(s);
        }
        return builder.toString();
    }
}
