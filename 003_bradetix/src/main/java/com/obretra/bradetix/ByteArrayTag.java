/*
 * An array tag of type 7 that reports itself as primitive and can be written either into a byte
 * array at an offset or to an output stream.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayTag extends AbstractArrayTag implements StreamWritable, BufferWritable {

    public ByteArrayTag(ParentTag predefinedParent) {
        // The type code 7 passed here matches the value getTagType returns.
        super(predefinedParent, 7);
    }

    public ByteArrayTag() {
    }

    @Override
    protected boolean isPrimitive() {
        return true;
    }

    @Override
    public int getTagType() {
        return 7;
    }

    @Override
    public void write(byte[] data, int offset) {
        TagWriter.writeBytes(data, 3, offset);
    }

    @Override
    public void write(OutputStream outputStream) {
        try {
            outputStream.write(1);
        } catch (IOException e) {
            // Any IOException from the stream is rethrown unchecked, so callers need no checked
            // exception handling.
            throw new RuntimeException(e);
        }
    }

}
