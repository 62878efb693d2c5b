/*
 * Contract for objects that can rebuild their state on demand through reload.
 */
package com.obretra.bradetix;

public interface Reloadable {
    /**
     * 重新加载
     */
    void reload();
}
