/*
 * Holds a named condition made of a loop-control type, a level and a test over a player and a
 * render context. All four values are fixed at construction.
 */
package com.obretra.bradetix;

import java.util.function.BiPredicate;

import net.minecraft.class_1657;
import net.minecraft.class_3532;

public class PlayerCondition {

    private final String name;

    private final LoopControl type;

    private final int level;

    /**
     * The predicate is stored and returned as given; this class never calls it itself.
     */
    private final BiPredicate<class_1657, RenderContext<ConditionTarget>> predicate;

    public PlayerCondition(String name, LoopControl loopAction, int level, BiPredicate<class_1657, RenderContext<ConditionTarget>> predicate) {
        this.name = name;
        this.type = loopAction;
        // level is clamped to the range 0..4
        this.level = class_3532.method_15340(level, 0, 4);
        this.predicate = predicate;
    }

    public BiPredicate<class_1657, RenderContext<ConditionTarget>> getPredicate() {
        return this.predicate;
    }

    public String getName() {
        return this.name;
    }

    public LoopControl getType() {
        return this.type;
    }

    public int getLevel() {
        return this.level;
    }
}
