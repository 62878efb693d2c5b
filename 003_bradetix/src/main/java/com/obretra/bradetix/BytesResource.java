/*
 * Holds a byte array, and each open() wraps it in a new ByteArrayInputStream inside a new
 * class_4228, so the stream always starts at the first byte.
 */
package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import net.minecraft.class_4228;

public class BytesResource {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    public class_4228 open() throws IOException {
        return new class_4228(new ByteArrayInputStream(bytes));
    }
}
