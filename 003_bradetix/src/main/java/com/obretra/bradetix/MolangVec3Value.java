/*
 * A Molang value that yields a class_1160 by passing the stored vector and the superclass's
 * context to a MolangEvaluator.
 */
package com.obretra.bradetix;

import net.minecraft.class_1160;

public class MolangVec3Value extends MolangValue {
    
    private final class_1160 vector;
    
    private final MolangEvaluator evaluator;
    
    public MolangVec3Value(double min, double max, class_1160 vector, MolangEvaluator evaluator,
                           MolangScope defaultScope) {
        super(min, max, defaultScope);
        this.vector = vector;
        this.evaluator = evaluator;
    }
    
    @Override
    public class_1160 evaluate(MolangRuntime<AnimationContext<?>> environment) {
        // validate runs on the environment before every evaluation.
        validate(environment);
        return this.evaluator.evaluate(environment, this.vector, getContext());
    }
}
