package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

/**
 * One animation asked for by name. A null loop mode leaves the choice to the animation itself.
 */
public class AnimationEntry {
    public final String name;

    @Nullable
    public final LoopControl loopMode;

    public AnimationEntry(String name, @Nullable LoopControl loopMode) {
        this.name = name;
        this.loopMode = loopMode;
    }
}
