package com.bradetix;

/**
 * Types that expose a name through name().
 */
public interface NamedKey {

    /**
     * The annotation keeps this method name intact.
     */
    @com.obretra.bradetix.ClientVisible
    String name();

}
