/*
 * Returns an item for an int index, and implementations define which indexes are valid.
 */
package com.obretra.bradetix;

public interface IndexedItemProvider {
  Object getItem(int index);
}
