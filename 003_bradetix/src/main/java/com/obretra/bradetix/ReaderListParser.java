/*
 * Adapts ReaderParser to ParserInterface: parse passes the reader and the context stored at
 * construction to ReaderParser.parse and returns the built AnimationKey list.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

final class ReaderListParser implements ParserInterface {
    private final ParserContext source;

    ReaderListParser(ParserContext context) {
        this.source = context;
    }

    @Override
    public List<AnimationKey> parse(Reader reader) throws IOException {
        return ReaderParser.parse(reader, source).build();
    }
}
