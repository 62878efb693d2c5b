/*
 * Pairs a component name with the Class of its type, both fixed at construction.
 */
package com.obretra.bradetix;

public class ComponentType<CAP> {
   private final String name;
   private final Class<CAP> type;

   public ComponentType(String name, Class<CAP> type) {
      this.name = name;
      this.type = type;
   }

   public String getName() {
      return this.name;
   }

   public Class<CAP> getType() {
      return this.type;
   }
}
