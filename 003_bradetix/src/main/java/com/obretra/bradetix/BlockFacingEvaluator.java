package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;

/**
 * eval casts its argument to ValueHolder, so any other type fails with a ClassCastException.
 */
public class BlockFacingEvaluator implements ValueEvaluator {
    // Facing of the block the entity sleeps on, or 0 when not sleeping or the block has no facing
    public Integer computeFacing(ValueHolder<LivingEntity> holder) {
        Optional optional = holder.getEntity().m_21227_();
        if (optional.isPresent()) {
            Optional optional1 = holder.getEntity().m_9236_().m_8055_((BlockPos) optional.get()).m_61145_(HorizontalDirectionalBlock.f_54117_);
            if (optional1.isPresent()) {
                // The numeric value of the block's horizontal facing.
                return ((Direction) optional1.get()).m_122416_();
            }
        }
        return 0;
    }

    @Override
    public Object eval(Object o) {
        return computeFacing((ValueHolder) o);
    }
}
