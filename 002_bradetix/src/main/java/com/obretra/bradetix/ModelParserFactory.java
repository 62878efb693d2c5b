/*
 * Chooses a ModelParser for a data source: HeaderParser when the bytes pass the header check,
 * SingleEntryParser for entity 1 with id 0, and DefaultParser otherwise; isSupported accepts only
 * readable sources that pass the same check.
 */
package com.obretra.bradetix;

public class ModelParserFactory extends AbstractStreamFactory {
    public static boolean isSupported(DataSource dataSource) {
        if (!dataSource.isReadable()) {
            return false;
        }

        return hasMagicHeader(dataSource);
    }


    protected static boolean hasMagicHeader(DataSource dataSource) {
        byte[] bytes = dataSource.getBytes();
        // Sources shorter than 72 bytes are rejected before any matching.
        if (bytes.length < 72) {
            return false;
        }
        if (ByteCodec.matches(ModelParser.g_, bytes, 0)) {
            return true;
        }
        return false;
    }

    public static ModelParser createParser(DataSource dataSource) {
        ModelParser converter;
        if (hasMagicHeader(dataSource)) {
            converter = new HeaderParser(dataSource);
        } else if (dataSource.getEntity() == 1 && dataSource.getId() == 0L) {
            converter = new SingleEntryParser(dataSource);
        } else {
            converter = new DefaultParser(dataSource);
        }
        return converter;
    }
}
