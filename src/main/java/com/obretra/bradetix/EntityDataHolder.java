/*
 * Keeps one ModelComponent per ComponentType for an entity and saves them all under a single "ysm"
 * NBT compound. The constructor keys each component from the context by its ComponentRegistry
 * type, and lookup, copying, writing and reading all go through that map. copyFrom pairs
 * components by type and only copies where both holders have that type.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

public class EntityDataHolder {
   private static final String NBT_KEY = "ysm";
   private final Map<ComponentType<?>, ModelComponent<?>> providers;

   public EntityDataHolder(EntityContext2 context) {
      // The map is presized to the component count and compares keys by reference, so lookups need
      // the same ComponentType instances that ComponentRegistry returns.
      this.providers = new Reference2ReferenceOpenHashMap<>(context.getComponents().size());

      for (ModelComponent<?> holder : context.getComponents()) {
         ComponentType<?> key = ComponentRegistry.get(holder.getClass());
         // A component whose class has no registered type fails construction. If two components
         // map to one type, the later one replaces the earlier.
         if (key == null) {
            throw new RuntimeException("Unregistered capability provider type: " + holder.getClass().getName());
         }

         this.providers.put(key, holder);
      }
   }

   @SuppressWarnings("unchecked")
   public <CAP> Optional<CAP> getAttachment(ComponentType<CAP> key) {
      ModelComponent<?> holder = this.providers.get(key);
      // The component's Optional is cast unchecked to CAP, which is correct only when the key
      // matches the component's real type.
      return holder == null ? Optional.empty() : (Optional<CAP>) holder.getModel();
   }

   public void copyFrom(EntityDataHolder other) {
      for (Map.Entry<ComponentType<?>, ModelComponent<?>> entry : this.providers.entrySet()) {
         ModelComponent<?> otherHolder = other.providers.get(entry.getKey());
         if (otherHolder != null) {
            ((ModelComponent) entry.getValue()).copyFrom(otherHolder);
         }
      }
   }

   public void writeToNbt(class_2487 nbt) {
      class_2487 root = new class_2487();

      for (Map.Entry<ComponentType<?>, ModelComponent<?>> entry : this.providers.entrySet()) {
         class_2520 value = entry.getValue().toNbt();
         // Components that yield null are left out of the compound.
         if (value != null) {
            root.method_10566(entry.getKey().getName(), value);
         }
      }

      nbt.method_10566(NBT_KEY, root);
   }

   public void readFromNbt(class_2487 nbt) {
      // The cast throws if "ysm" holds a non-compound tag. If the key is absent, all components
      // keep their current state.
      class_2487 root = (class_2487) nbt.method_10580(NBT_KEY);
      if (root == null) {
         return;
      }

      for (Map.Entry<ComponentType<?>, ModelComponent<?>> entry : this.providers.entrySet()) {
         // loadNbt is called for every component, including ones with no entry under their name,
         // which then receive whatever the lookup yields for a missing name.
         entry.getValue().loadNbt(root.method_10580(entry.getKey().getName()));
      }
   }

}
