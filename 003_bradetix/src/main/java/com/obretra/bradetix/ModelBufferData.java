/*
 * A package-private holder for a count, an int index array and a float value array.
 */
package com.obretra.bradetix;

class ModelBufferData {

    int count;

    int[] indices;

    float[] values;

}
