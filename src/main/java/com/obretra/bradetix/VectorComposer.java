/*
 * Builds a Vector3f from three AnimationListener sources, one per axis, each evaluated as a double
 * against the same ActionContext and narrowed to float.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class VectorComposer {

    private final AnimationListener xSource;
    private final AnimationListener ySource;
    private final AnimationListener zSource;

    public VectorComposer(AnimationListener xSource,AnimationListener ySource,AnimationListener zSource){
        this.xSource = xSource;
        this.ySource = ySource;
        this.zSource = zSource;
    }

    // 获取新的Vector3f对象
    public Vector3f compose(ActionContext<?> action){
        // Every call allocates a new vector, so changing one result does not affect the next.
        return new Vector3f((float)xSource.evaluateDouble(action), (float)ySource.evaluateDouble(action), (float)zSource.evaluateDouble(action));
    }

}
