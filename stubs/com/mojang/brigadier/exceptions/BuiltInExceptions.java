// Stand-in for Brigadier's built-in exception kinds: the reader and dispatcher errors of this stand-in.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

/**
 * Unlike Brigadier, offers no errors for long values, for numbers out of range or for a failed
 * dispatcher parse, and implements no provider interface.
 */
public class BuiltInExceptions {
    private static final SimpleCommandExceptionType READER_EXPECTED_INT = simple("Expected integer");
    private static final DynamicCommandExceptionType READER_INVALID_INT = dynamic("Invalid integer '%s'");
    private static final SimpleCommandExceptionType READER_EXPECTED_FLOAT = simple("Expected float");
    private static final DynamicCommandExceptionType READER_INVALID_FLOAT = dynamic("Invalid float '%s'");
    private static final SimpleCommandExceptionType READER_EXPECTED_DOUBLE = simple("Expected double");
    private static final DynamicCommandExceptionType READER_INVALID_DOUBLE = dynamic("Invalid double '%s'");
    private static final SimpleCommandExceptionType READER_EXPECTED_BOOL = simple("Expected bool");
    private static final DynamicCommandExceptionType READER_INVALID_BOOL = dynamic("Invalid bool, expected true or false but found '%s'");
    private static final SimpleCommandExceptionType READER_EXPECTED_START_OF_QUOTE = simple("Expected quote to start a string");
    private static final SimpleCommandExceptionType READER_EXPECTED_END_OF_QUOTE = simple("Unclosed quoted string");
    private static final DynamicCommandExceptionType READER_INVALID_ESCAPE = dynamic("Invalid escape sequence '%s' in quoted string");
    private static final DynamicCommandExceptionType READER_EXPECTED_SYMBOL = dynamic("Expected '%s'");
    private static final DynamicCommandExceptionType LITERAL_INCORRECT = dynamic("Expected literal %s");
    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_COMMAND = simple("Unknown or incomplete command");
    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_ARGUMENT = simple("Incorrect argument for command");
    private static final SimpleCommandExceptionType DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR = simple("Expected whitespace to end one argument, but found trailing data");

    private static SimpleCommandExceptionType simple(String text) {
        return new SimpleCommandExceptionType(new LiteralMessage(text));
    }

    private static DynamicCommandExceptionType dynamic(String format) {
        return new DynamicCommandExceptionType(value -> new LiteralMessage(String.format(format, value)));
    }

    public SimpleCommandExceptionType readerExpectedInt() {
        return READER_EXPECTED_INT;
    }

    public DynamicCommandExceptionType readerInvalidInt() {
        return READER_INVALID_INT;
    }

    public SimpleCommandExceptionType readerExpectedFloat() {
        return READER_EXPECTED_FLOAT;
    }

    public DynamicCommandExceptionType readerInvalidFloat() {
        return READER_INVALID_FLOAT;
    }

    public SimpleCommandExceptionType readerExpectedDouble() {
        return READER_EXPECTED_DOUBLE;
    }

    public DynamicCommandExceptionType readerInvalidDouble() {
        return READER_INVALID_DOUBLE;
    }

    public SimpleCommandExceptionType readerExpectedBool() {
        return READER_EXPECTED_BOOL;
    }

    public DynamicCommandExceptionType readerInvalidBool() {
        return READER_INVALID_BOOL;
    }

    public SimpleCommandExceptionType readerExpectedStartOfQuote() {
        return READER_EXPECTED_START_OF_QUOTE;
    }

    public SimpleCommandExceptionType readerExpectedEndOfQuote() {
        return READER_EXPECTED_END_OF_QUOTE;
    }

    public DynamicCommandExceptionType readerInvalidEscape() {
        return READER_INVALID_ESCAPE;
    }

    public DynamicCommandExceptionType readerExpectedSymbol() {
        return READER_EXPECTED_SYMBOL;
    }

    public DynamicCommandExceptionType literalIncorrect() {
        return LITERAL_INCORRECT;
    }

    public SimpleCommandExceptionType dispatcherUnknownCommand() {
        return DISPATCHER_UNKNOWN_COMMAND;
    }

    public SimpleCommandExceptionType dispatcherUnknownArgument() {
        return DISPATCHER_UNKNOWN_ARGUMENT;
    }

    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
        return DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR;
    }
}
