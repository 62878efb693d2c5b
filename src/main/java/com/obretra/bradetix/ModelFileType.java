/*
 * Names four model source kinds, and declaration order gives them ordinals 0 for FOLDER through 3
 * for UNKNOWN.
 */
package com.obretra.bradetix;

public enum ModelFileType {
    FOLDER,
    YSM,
    ZIP,
    UNKNOWN
}
