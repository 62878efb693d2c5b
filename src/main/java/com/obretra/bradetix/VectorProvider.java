/*
 * Supplies a part's pivot snapshot and, for an animation action context, optional position,
 * rotation and scale vectors, each of which may be empty.
 */
package com.obretra.bradetix;

import java.util.Optional;

import org.joml.Vector3f;

public interface VectorProvider {
    ModelPartSnapshot getPivot();

    Optional<Vector3f> getPosition(ActionContext<AnimationTask<?>> actionContext);

    Optional<Vector3f> getRotation(ActionContext<AnimationTask<?>> actionContext);

    Optional<Vector3f> getScale(ActionContext<AnimationTask<?>> actionContext);
}
