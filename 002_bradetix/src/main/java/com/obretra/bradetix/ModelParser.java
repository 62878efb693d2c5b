/*
 * Turns Molang-style source into a list of result functions, either from a Reader or from a String
 * that is wrapped in a reader and closed afterwards.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public interface ModelParser {
    List<ResultFunction> parse(Reader reader) throws IOException;

    /**
     * Parse errors pass through unchanged, while any other IOException is wrapped in a parse
     * exception at position 0,0.
     */
    default List<ResultFunction> parse(String text) throws MolangParseException {
        try {
            Reader reader = new StringReader(text);

            try {
                return this.parse(reader);
            } finally {
                reader.close();
            }
        } catch (MolangParseException e2) {
            throw e2;
        } catch (IOException e1) {
            throw new MolangParseException("Failed to close string reader", e1, new TextPosition(0, 0));
        }
    }

    static ModelParser create(PropertyProvider provider) {
        return new ReaderParser(provider);
    }

    /**
     * Same as create(provider) with PropertyProvider.DEFAULT.
     */
    static ModelParser create() {
        return new ReaderParser(PropertyProvider.DEFAULT);
    }
}
