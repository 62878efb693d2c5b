/*
 * Index-keyed get and set of untyped values; implementations decide storage and bounds.
 */
package com.obretra.bradetix;

public interface PlayerRenderContext {
    Object get(int index);

    void set(int index, Object value);
}
