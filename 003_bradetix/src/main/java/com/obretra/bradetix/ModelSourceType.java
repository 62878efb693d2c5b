/*
 * Kinds of model source: FOLDER, YSM, ZIP, or UNKNOWN.
 */
package com.obretra.bradetix;

public enum ModelSourceType {
    FOLDER,

    YSM,

    ZIP,
    UNKNOWN
}
