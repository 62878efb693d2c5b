/*
 * Binding that matches a target only when its entity is a class_1321 instance, so a null entity
 * never matches.
 */
package com.obretra.bradetix;

import net.minecraft.class_1321;

public class EntityTypeMatcher extends EntityTypeBinding<class_1321> {
   public EntityTypeMatcher(BindingBuilder<?, EntityContext<class_1321>> builder) {
      super(builder);
   }

   @Override
   protected boolean matches(EntityContext<?> target) {
      // 'instanceof' check handles null check
      return target.getEntity() instanceof class_1321;
   }
}
