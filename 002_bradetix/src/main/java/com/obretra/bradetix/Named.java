/*
 * Declares one name() accessor whose result is annotated @LangKey.
 */
package com.obretra.bradetix;

public interface Named {
    @LangKey
    String name();
}
