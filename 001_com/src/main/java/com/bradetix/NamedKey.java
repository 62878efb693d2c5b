/*
 * Exposes a name; the accessor carries the KeepName annotation.
 */
package com.bradetix;

public interface NamedKey {

    @KeepName
    String name();

}
