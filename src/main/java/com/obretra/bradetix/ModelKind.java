package com.obretra.bradetix;

/**
 * Model kinds; ARROW is the only one so far.
 */
public enum ModelKind {
    ARROW
}
