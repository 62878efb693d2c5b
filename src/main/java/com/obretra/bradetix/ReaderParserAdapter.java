package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

/**
 * Delegates every parse to ExpressionReader, passing along the loader it was built with.
 */
final class ReaderParserAdapter implements ExpressionParser {
    
    private final PropertyProvider loader;
    
    ReaderParserAdapter(PropertyProvider loader) {
        this.loader = loader;
    }
    
    @Override
    public List<Visitor> parse(Reader reader) throws IOException {
        // The raw List cast relabels the readAll result as Visitor elements without checking them.
        // A wrong element only fails when it is used.
        return (List) ExpressionReader.create(reader, this.loader).readAll();
    }
}
