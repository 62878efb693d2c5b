/*
 * Picks a decoder for an audio stream by sniffing its first four bytes: an Ogg container is read
 * page by page through OggReader, a bare FLAC stream goes to FlacReader, and anything else is
 * rejected. Subclasses fill the shared metadata, settings and chunk fields and supply frame
 * reading, seeking and closing.
 */
package com.obretra.bradetix;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class AudioReader implements Closeable {
    protected StreamMetadata metadata;
    protected DecoderSettings info;
    protected List<AudioChunk> chunks;

    public static AudioReader open(File file) throws IOException, FileNotFoundException {
        // The buffered wrapper gives the mark and reset support that the stream overload depends
        // on.
        return open(new BufferedInputStream(new FileInputStream(file), 8));
    }

    public static AudioReader open(InputStream stream) throws IOException, FileNotFoundException {
        // The stream must support mark and reset; resetting hands the four sniffed bytes back to
        // the chosen reader.
        stream.mark(4);

        byte[] b = new byte[4];
        ByteCodec.readFully(stream, b);
        stream.reset();

        // "OggS" container or raw "fLaC" stream
        if (b[0] == 79 && b[1] == 103 && b[2] == 103 && b[3] == 83) {
            return new OggReader(new OggPageSource(stream));
        } else if (b[0] == 102 && b[1] == 76 && b[2] == 97 && b[3] == 67) {
            return new FlacReader(stream);
        } else {
            // An unknown header is reported as an unchecked exception, not as an IOException.
            throw new IllegalArgumentException("File type not recognised");
        }
    }

    public static AudioReader open(OggPageSource source) throws IOException {
        return new OggReader(source);
    }

    public abstract FlacFrame readFrame() throws IOException;

    public abstract void seek(long sample) throws IOException;

    public StreamMetadata getMetadata() {
        return metadata;
    }

    public DecoderSettings getInfo() {
        return this.info;
    }

    @Override
    public abstract void close() throws IOException;
}
