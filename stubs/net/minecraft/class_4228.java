// Stand-in for Minecraft's Ogg audio stream (intermediary class_4228): holds the stream, decodes nothing.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

public class class_4228 implements class_4234 {
    private final InputStream inputStream;

    public class_4228(InputStream inputStream) throws IOException {
        // No header is read or checked here, unlike Minecraft.
        this.inputStream = inputStream;
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }
}
