/*
 * Marks an object's name accessor with NameProperty.
 */
package com.obretra.bradetix;

public interface NamedValue {
  @NameProperty String name();
}
