/*
 * Callback that takes a log message plus a variable list of extra arguments.
 */
package com.obretra.bradetix;

public interface MessageSink {
    void log(String message, Object... args);
}
