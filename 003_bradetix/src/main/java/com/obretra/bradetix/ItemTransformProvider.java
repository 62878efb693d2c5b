/*
 * Supplies an item's bone mode and optional translation, rotation and scale vectors, each computed
 * from a subject context.
 */
package com.obretra.bradetix;

import java.util.Optional;

import org.joml.Vector3f;

public interface ItemTransformProvider {
    AnimationSnapshot getBoneMode();

    Optional<Vector3f> getTranslation(Context<Subject<?>> context);

    Optional<Vector3f> getRotation(Context<Subject<?>> context);

    Optional<Vector3f> getScale(Context<Subject<?>> context);
}
