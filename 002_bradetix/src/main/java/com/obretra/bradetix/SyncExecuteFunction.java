/*
 * Expression function that spawns particles through ParticleSpawner, passing along an async flag
 * that is fixed when the function is constructed.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;

import net.minecraft.world.entity.Entity;

public class SyncExecuteFunction extends AbstractMolangFunction {

    private final boolean async;

    public SyncExecuteFunction(boolean async) {
        this.async = async;
    }

    @Override
    protected Object execute(ArgumentList<EntityRef<Entity>> argumentList, Evaluator.ExpressionArgs expressionArgs) {
        try {
            return ParticleSpawner.spawnParticles(argumentList, expressionArgs, async);
        } catch (ExecutionException | CommandSyntaxException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public boolean checkArgCount(int argumentCount) {
        // At least one argument is required; zero is rejected.
        return argumentCount >= 1;
    }
}
