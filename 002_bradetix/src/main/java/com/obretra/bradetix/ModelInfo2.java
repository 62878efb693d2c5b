/*
 * Adds name, version, priority and sort-order accessors to ModelInfoBase.
 */
package com.obretra.bradetix;

public interface ModelInfo2 extends ModelInfoBase {
    String getModelName();

    int getVersion();

    int getPriority();

    int getSortOrder();
}
