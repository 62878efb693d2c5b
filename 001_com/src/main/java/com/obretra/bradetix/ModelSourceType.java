/*
 * Lists the kinds of model source as four constants, ending with UNKNOWN.
 */
package com.obretra.bradetix;

public enum ModelSourceType {
    FOLDER,
    YSM,
    ZIP,
    UNKNOWN;
}
