/*
 * Declares a single callback that receives debug messages with format arguments.
 */
package com.obretra.bradetix;

public interface RenderListener {
   void logDebug(String message, Object... args);
}
