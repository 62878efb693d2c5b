/*
 * Integer codes for four movement states, numbered 0 through 3.
 */
package com.obretra.bradetix;

class RenderStates {
    public static final int STATE_IDLE = 0;
    public static final int STATE_WALK = 1;
    public static final int STATE_RUN = 2;
    public static final int STATE_JUMP = 3;
}
