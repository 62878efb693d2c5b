package com.obretra.bradetix;

/**
 * Takes a message plus a variable list of arguments for implementations to use.
 */
public interface MessageLogger {
    void log(String message, Object... args);
}
