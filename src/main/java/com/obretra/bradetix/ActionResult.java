/*
 * Two-valued outcome telling a caller whether to continue or stop.
 */
package com.obretra.bradetix;

public enum ActionResult {
    CONTINUE,
    STOP
}
