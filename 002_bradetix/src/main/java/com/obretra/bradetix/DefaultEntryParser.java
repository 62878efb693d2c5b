package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

/**
 * Delegates every parse to EntryReader, passing along the loader it was built with.
 */
final class DefaultEntryParser implements EntryParser {
    
    private final EntryLoader loader;
    
    DefaultEntryParser(EntryLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public List<ParsedEntry> parse(Reader reader) throws IOException {
        return EntryReader.open(reader, this.loader).readAllEntries();
    }
}
