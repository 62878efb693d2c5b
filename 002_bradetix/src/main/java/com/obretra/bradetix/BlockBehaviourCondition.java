/*
 * Limits an entity condition to references whose entity is a block behaviour, checked at runtime
 * in accepts.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BlockBehaviourCondition extends AbstractEntityCondition<BlockBehaviour> {
    @Override
    protected boolean accepts(EntityRef<?> entityRef) {
        return entityRef.getEntity() instanceof BlockBehaviour;
    }
}
