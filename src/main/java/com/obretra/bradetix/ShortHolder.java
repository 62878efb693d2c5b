/*
 * Holds one mutable short value that code can update through a shared reference.
 */
package com.obretra.bradetix;

class ShortHolder {
   public short value;

   public ShortHolder(short data) {
      this.value = data;
   }
}
