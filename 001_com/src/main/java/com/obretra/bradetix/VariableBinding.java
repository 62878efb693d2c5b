package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * A particle effect of an animation: the effect, the bone it starts at, and the script run
 * before it, at the given time.
 */
public class VariableBinding {
    public final double time;
    public final String effect;
    @Nullable
    public final String locator;
    @Nullable
    public final AnimationListener preEffectScript;

    public VariableBinding(double time, String effect, @Nullable String locator, @Nullable AnimationListener preEffectScript) {
        this.time = time;
        this.effect = effect;
        this.locator = locator;
        this.preEffectScript = preEffectScript;
    }
}
