/*
 * Maps property names to providers that read a value from an entity's sparse value table by
 * interned key id.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

public class ContextStore implements PropertyProvider {
   private final Int2ReferenceOpenHashMap<KeyedProperty> properties = new Int2ReferenceOpenHashMap<>();

   @Override
   public Object getProperty(String key) {
      // computeIfAbsent makes one provider per id and reuses it on later lookups of the same name
      // until clear.
      return this.properties.computeIfAbsent(StringIdRegistry.getOrCreateId(key), KeyedProperty::new);
   }

   public void clear() {
      this.properties.clear();
   }

   // Looks up a value by its interned key id in the entity's value table
   private static class KeyedProperty implements ValueProvider {
      private final int key;

      private KeyedProperty(int key) {
         this.key = key;
      }

      @Override
      public Object provide(@NotNull EntityAccessor<?> entity) {
         AnimationTransformContext config = ((EntityContext<?>)entity.getEntity()).getConfig();
         // An entity without a transform context gives null rather than failing.
         return config != null ? config.getSparse(this.key) : null;
      }
   }
}
