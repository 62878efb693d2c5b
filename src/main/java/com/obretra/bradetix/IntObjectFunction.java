/*
 * Declares a single-method interface mapping an int index to an Object.
 */
package com.obretra.bradetix;

public interface IntObjectFunction {

   Object apply(int index);
}
