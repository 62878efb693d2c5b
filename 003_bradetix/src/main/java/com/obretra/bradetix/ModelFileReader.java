package com.obretra.bradetix;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Abstraction for reading files in either supported container format.
 *
 * <p>Two binary formats are recognised by {@link #open} / {@link #openStream}:
 * <ul>
 *   <li><b>{@code fLaC} magic ({@code 0x66 0x4C 0x61 0x43})</b> — read by {@link ContainerReaderB}.</li>
 *   <li><b>{@code OggS} magic ({@code 0x4F 0x67 0x67 0x53})</b> — read by {@link ContainerReaderA}.</li>
 * </ul>
 *
 * <p>Callers should use the factory methods to obtain a reader and must
 * {@linkplain #close() close} it when done.
 */
public abstract class ModelFileReader implements Closeable {

    protected ModelHeader header;
    protected ModelIndex index;
    protected List<ModelSection> sections;

    /**
     * Opens a file from disk, auto-detecting the container format.
     */
    public static ModelFileReader open(File file) throws IOException, FileNotFoundException {
        // The buffer wraps the file so that openStream can mark and reset over the 4-byte magic.
        return openStream(new BufferedInputStream(new FileInputStream(file), 8));
    }

    /**
     * Opens a file from an {@link InputStream} that supports mark/reset,
     * auto-detecting the container format.
     */
    public static ModelFileReader openStream(InputStream stream) throws IOException, FileNotFoundException {
        // Marks before the magic so that reset returns to byte 0; the chosen reader then sees the
        // whole file, magic included.
        stream.mark(4);
        byte[] magic = new byte[4];
        // Fails with IOException if the stream holds fewer than 4 bytes.
        StreamUtil.readFully(stream, magic);
        stream.reset();
        if (magic[0] == 'O' && magic[1] == 'g' && magic[2] == 'g' && magic[3] == 'S') {
            return new ContainerReaderA(new ChunkedStream(stream));
        } else if (magic[0] == 'f' && magic[1] == 'L' && magic[2] == 'a' && magic[3] == 'C') {
            return new ContainerReaderB(stream);
        }
        // Any other magic is rejected here rather than by a reader.
        throw new IllegalArgumentException("File type not recognised");
    }

    /**
     * Wraps an existing {@link ChunkedStream} as a {@link ContainerReaderA}.
     */
    public static ModelFileReader openChunked(ChunkedStream stream) throws IOException {
        // No magic check is made; the stream is taken to be of the first format.
        return new ContainerReaderA(stream);
    }

    /**
     * Reads and returns the next {@link SectionData}.
     */
    public abstract SectionData readSection() throws IOException;

    /**
     * Seeks to {@code offset}.
     */
    public abstract void seek(long offset) throws IOException;

    public ModelHeader getHeader() {
        return header;
    }

    public ModelIndex getIndex() {
        return index;
    }

    @Override
    public abstract void close() throws IOException;
}
