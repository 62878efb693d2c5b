/*
 * Lists four kinds of model source: folder, YSM, zip, or unknown.
 */
package com.obretra.bradetix;

public enum ModelFileType {
    FOLDER,
    YSM,
    ZIP,
    UNKNOWN
}
