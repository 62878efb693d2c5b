package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The expression parser over the expression reader, resolving names in the given scope.
 */
final class ReaderParserAdapter implements ExpressionParser {
    private final PropertyProvider provider;

    ReaderParserAdapter(PropertyProvider provider) {
        this.provider = provider;
    }

    @Override
    public List<Visitor> parse(Reader reader) throws IOException {
        List<Visitor> expressions = new ArrayList<>();
        for (Visitable expression : ExpressionReader.parseAll(reader, this.provider)) {
            expressions.add((Visitor) expression);
        }
        return expressions;
    }
}
