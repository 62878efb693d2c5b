package com.obretra.bradetix;

/**
 * Lets callers read a value by integer index, returned as an untyped Object.
 */
public interface AnimationTransformContext {
    Object getSparse(int index);
}
