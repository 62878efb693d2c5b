package com.obretra.bradetix;

/** Enum for specifying whether a loop continues or stops */
public enum LoopResult {
    /** Tells the loop to continue */
    CONTINUE,

    /** Tells the loop to exit */
    STOP
}
