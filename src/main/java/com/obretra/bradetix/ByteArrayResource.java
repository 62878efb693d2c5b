/*
 * Holds a byte array and hands out a new class_4228 over it on each openStream call, each one
 * starting at the first byte.
 */
package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import net.minecraft.class_4228;

public class ByteArrayResource {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = data;
    }

    public class_4228 openStream() throws IOException {
        return new class_4228(new ByteArrayInputStream(data));
    }
}
