/*
 * Mutable holder for a depth, position, four child nodes and codes.
 */
package com.obretra.bradetix;

class TableState {
    int depth = 0;

    int position = 0;

    TableNode[] children = new TableNode[4];

    short[] codes = null;
}
