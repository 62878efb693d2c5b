/*
 * Holds a mutable set of name strings and converts it to and from an NBT list of string tags.
 * Names read back from NBT are passed through NameNormalizer.normalize and gathered into a new
 * set.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

public class NameSet {
   private Set<String> names = Sets.newHashSet();

   public void add(String name) {
      this.names.add(name);
   }

   public void copyFrom(NameSet source) {
      // The source's set object is shared, not copied, so later add, remove or clear on either
      // instance changes both.
      this.names = source.names;
   }

   public void remove(String name) {
      this.names.remove(name);
   }

   public boolean contains(String name) {
      return this.names.contains(name);
   }

   public Set<String> getNames() {
      // Returns the live set, so changes made through it change this instance.
      return this.names;
   }

   public void setNames(Set<String> names) {
      this.names = names;
   }

   public void clear() {
      this.names.clear();
   }

   public class_2499 toNbtList() {
      class_2499 list = new class_2499();

      for (String name : this.names) {
         list.add(class_2519.method_23256(name));
      }

      return list;
   }

   public void fromNbtList(class_2499 list) {
      this.names.clear();

      for (class_2520 element : list) {
         this.names.add(element.method_10714());
      }

      // The normalized names form a new set that replaces the field, so two stored names that
      // normalize to the same string end up as one entry.
      this.names = this.names.stream().map(NameNormalizer::normalize).collect(Collectors.toSet());
   }
}
