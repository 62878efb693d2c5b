package com.obretra.bradetix;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;

import net.minecraft.class_1297;

public class MolangFlagFunction extends ConditionBase {
    private final boolean flag;

    /**
     * The flag is passed unchanged to FunctionEvaluator on every evaluation.
     */
    public MolangFlagFunction(boolean flag) {
        this.flag = flag;
    }

    @Override
    protected Object evaluateForEntity(ConditionContext<EntityHolder<class_1297>> ctx, ConditionArgs.Variables vars) {
        try {
            return FunctionEvaluator.evaluate(ctx, vars, this.flag);
        } catch (ExecutionException | CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // At least one argument is required; there is no upper limit.
        return count >= 1;
    }
}
