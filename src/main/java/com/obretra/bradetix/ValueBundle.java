/*
 * Holds a count, an int array and a float array.
 */
package com.obretra.bradetix;

class ValueBundle {
    int count;
    int[] indices;
    float[] weights;
}
