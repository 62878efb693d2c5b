/*
 * Turns expression text into a list of Visitor objects. Implementers supply the Reader form, and
 * the String form wraps its input in a StringReader and delegates. Both factories return a
 * ReaderParserAdapter, with either a given PropertyProvider or PropertyProvider.EMPTY.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public interface ExpressionParser {
   List<Visitor> parse(Reader reader) throws IOException;

   default List<Visitor> parse(String expression) throws ExpressionException {
      try {
         List<Visitor> result;
         try (Reader reader = new StringReader(expression)) {
            result = this.parse(reader);
         }

         return result;
      } catch (ExpressionException e) {
         throw e;
      } catch (IOException e) {
         throw new ExpressionException("Failed to close string reader", e, new TextPosition(0, 0));
      }
   }

   static ExpressionParser fromProvider(PropertyProvider provider) {
      return new ReaderParserAdapter(provider);
   }

   static ExpressionParser defaultParser() {
      return new ReaderParserAdapter(PropertyProvider.EMPTY);
   }
}
