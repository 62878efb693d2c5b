/*
 * Function that needs at least one argument; it hands the context, the arguments and the
 * constructor's flag to ParticleSpawner.spawnFromCommand and returns the result.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;

import net.minecraft.class_1297;

public class MolangFlagFunction extends EntityTypeFilter {
    private final boolean flag;

    public MolangFlagFunction(boolean flag) {
        this.flag = flag;
    }

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> ctx, MathFunction.Arguments vars) {
        try {
            return ParticleSpawner.spawnFromCommand(ctx, vars, this.flag);
        } catch (ExecutionException | CommandSyntaxException e) {
            // Both checked exceptions are rewrapped as unchecked ones, since this override
            // declares none; the original exception is kept as the cause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count >= 1;
    }
}
