/*
 * Contract for parsers that turn character input into a list of ParseResult, with a string
 * convenience method and factories that each return a ParserImpl.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public interface TextParser {

    /**
     * Parse from reader
     */
    List<ParseResult> parse(Reader reader) throws IOException;
    /**
     * Parse from string
     */
    default List<ParseResult> parseString(String text) throws ParseException {
        // A ParseException from parse passes through unchanged; any other IOException, whether
        // from parse or from closing the reader, becomes a ParseException at position 0, 0.
        try (Reader reader = new StringReader(text)) {
            return parse(reader);
        } catch (ParseException e) {
            throw e;
        } catch (IOException e) {
            throw new ParseException("Failed to close string reader", e, new TextPosition(0, 0));
        }
    }

    /**
     * Create parser with specific format
     */
    static TextParser create(ParserFormat format) {
        return new ParserImpl(format);
    }

    /**
     * Create default parser
     */
    static TextParser createDefault() {
        return new ParserImpl(ParserFormat.DEFAULT);
    }
}
