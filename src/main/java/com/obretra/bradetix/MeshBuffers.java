/*
 * Plain holder pairing four CodeTable slots with a short index array.
 */
package com.obretra.bradetix;

class MeshBuffers {
    int count = 0;
    int offset = 0;
    CodeTable[] mBufs = new CodeTable[4];
    short[] mIndices = null;
}
