/*
 * Produces tokens from character input, with peek for lookahead and next for consuming. Factories
 * wrap a Reader or String in a StreamTokenReader. readAll pulls tokens until EOF, and parseAll
 * runs it inside try-with-resources so the token reader is closed afterwards, even on error.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TokenReader extends Closeable {

   @NotNull
   TextPosition getLocation();

   @NotNull
   Token peek();

   @NotNull
   Token next() throws IOException;

   @NotNull
   default List<Token> readAll() throws IOException {
      List<Token> tokens = new ArrayList<>();

      // The EOF token ends the loop without being added, so empty input gives an empty list.
      for (Token token = null; (token = this.next()).getType() != TokenType.EOF; ) {
         tokens.add(token);
      }

      return tokens;
   }

   @Override
   void close() throws IOException;

   @NotNull
   static TokenReader of(@NotNull Reader reader) throws IOException {
      return new StreamTokenReader(reader);
   }

   @NotNull
   static TokenReader of(@NotNull String str) throws IOException {
      return of(new StringReader(str));
   }

   @NotNull
   static List<Token> parseAll(@NotNull Reader reader) throws IOException {
      try (TokenReader tokenReader = of(reader)) {
         return tokenReader.readAll();
      }
   }

   @NotNull
   static List<Token> parseAll(@NotNull String str) throws IOException {
      try (TokenReader tokenReader = of(str)) {
         return tokenReader.readAll();
      }
   }
}
