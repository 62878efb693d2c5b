/*
 * Filters entity references to those whose value is a BlockState, and passes the filter type
 * through to the base class.
 */
package com.obretra.bradetix;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateMatcher extends AbstractStateFilter<BlockState> {

    public BlockStateMatcher(SelectorFilterType<?, EntityRef<BlockState>> state) {
        super(state);
    }

    @Override
    protected boolean matches(EntityRef<?> entityRef) {
        return entityRef.getValue() instanceof BlockState;
    }
}
