package com.obretra.bradetix;

/**
 * Tells a traversal whether to go on visiting or to end early.
 */
public enum TraversalResult {
    CONTINUE,
    STOP
}
