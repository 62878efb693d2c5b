package com.obretra.bradetix;

/**
 * Read-only values looked up by key id; keys that are not shared give null.
 */
public interface AnimationTransformContext {
    Object getSparse(int id);
}
