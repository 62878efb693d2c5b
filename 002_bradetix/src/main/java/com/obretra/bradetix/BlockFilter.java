/*
 * Filter whose match test passes only when the referenced entity is a Block; the filter type is
 * handed to the base class.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.Block;

public class BlockFilter extends AbstractStateFilter<Block> {
   public BlockFilter(SelectorFilterType<?, EntityRef<Block>> type) {
      super(type);
   }

   @Override
   protected boolean matches(EntityRef<?> ref) {
      Object entity = ref.getEntity();
      return entity instanceof Block;
   }
}
