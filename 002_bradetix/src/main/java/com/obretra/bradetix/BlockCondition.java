package com.obretra.bradetix;

import net.minecraft.world.level.block.Block;

public abstract class BlockCondition extends AbstractEntityCondition<Block> {
    @Override
    protected boolean accepts(EntityRef<?> entity) {
        // Only targets wrapping a Block reach evaluateEntity, which makes the cast in the base
        // class hold.
        return entity.getEntity() instanceof Block;
    }
}
