/*
 * Three keyframe categories, usable wherever a KeyframeMarker is expected.
 */
package com.obretra.bradetix;

public enum KeyframeType implements KeyframeMarker {
    INITIAL,
    REPEATED,
    SPECIAL
}
