/*
 * Functional visitor over model parts that returns a TraversalResult; its static helpers add a new
 * BoneKey child, built from the name and optionally a loop type, to the part's parent and return
 * CONTINUE.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface ModelPartVisitor<T extends AnimatableObject<?>> {
    TraversalResult visit(ModelPart<T> modelPart, AnimationState<?> animationState);

    @NotNull
    static <T extends AnimatableObject<?>> TraversalResult visitDefault(ModelPart<T> modelPart, String str) {
        modelPart.getParent().addChild(new BoneKey().create(str));
        return TraversalResult.CONTINUE;
    }

    @NotNull
    static <T extends AnimatableObject<?>> TraversalResult visit(ModelPart<T> modelPart, String str, AnimationLoopType animationLoopType) {
        modelPart.getParent().addChild(new BoneKey().create(str, animationLoopType));
        return TraversalResult.CONTINUE;
    }

    @NotNull
    static <T extends AnimatableObject<?>> TraversalResult visitLooping(ModelPart<T> modelPart, String str) {
        return visit(modelPart, str, AnimationLoopType.PlayMode.LOOP);
    }
}
