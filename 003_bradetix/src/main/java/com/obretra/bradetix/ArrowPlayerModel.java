/*
 * Wraps an arrow entity in an animated model. Its attachments and event handler are switched on
 * only while ArrowAnimationState.started is not NONE. It counts as active only when the registry
 * holds a definition for its id that carries an ARROW attachment.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class ArrowPlayerModel extends AnimatedModel<ArrowAnimatable, ArrowRenderState> {
    public ArrowPlayerModel(AbstractArrow arrow) {
        super(new ArrowRenderState(), new ArrowAnimatable(arrow), true);
        model.getAttachments().setEnabled(ArrowAnimationState.started != ArrowAnimationState.StartMode.NONE);
        markStarted();
    }

    @Override
    public AnimationEventHandler getEventHandler() {
        return ArrowAnimationState.started != ArrowAnimationState.StartMode.NONE ? AnimationHandlers.HANDLER : null;
    }

    @Override
    public boolean isActive() {
        // An id with no registered definition yields false.
        return ModelRegistry.lookup(animatable.getId())
                .map(definition -> definition.getAttachments().containsKey(AttachmentType.ARROW))
                .orElse(false);
    }

    @Override
    public float getTickCount() {
        return 0.7f;
    }

    @Override
    public float getBodyYaw() {
        return 0.7f;
    }
}
