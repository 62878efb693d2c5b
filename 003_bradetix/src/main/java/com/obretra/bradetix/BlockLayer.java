package com.obretra.bradetix;

import net.minecraft.class_4970;

/**
 * Layer that accepts only instances whose block is a {@code class_4970}.
 */
public class BlockLayer extends AbstractInstanceLayer<class_4970> {
    public BlockLayer(ParentRenderer<?, BlockInstance<class_4970>> parentRenderer) {
        super(parentRenderer);
    }

    @Override
    protected boolean acceptsBlockInstance(BlockInstance<?> blockInstance) {
        return blockInstance.getBlock() instanceof class_4970;
    }
}
