/*
 * Three play modes, INITIAL, REPEATED and SPECIAL, implementing Labeled with no added members.
 */
package com.obretra.bradetix;

public enum PlayMode implements Labeled {
    INITIAL,
    REPEATED,
    SPECIAL;

    private PlayMode() {
    }
}
