/*
 * Enumerates three animation phases and also implements the Named interface.
 */
package com.obretra.bradetix;

public enum AnimationPhase implements Named {

    INITIAL,
    REPEATED,
    SPECIAL;
}
