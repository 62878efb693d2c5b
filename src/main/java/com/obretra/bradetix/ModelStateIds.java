/*
 * Five int constants, STATE_0 through STATE_4, each equal to its own suffix from 0 to 4, in a
 * final class.
 */
package com.obretra.bradetix;

public final class ModelStateIds {

    public static final int STATE_0 = 0;

    public static final int STATE_1 = 1;

    public static final int STATE_2 = 2;

    public static final int STATE_3 = 3;

    public static final int STATE_4 = 4;
}
