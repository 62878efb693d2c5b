package com.obretra.bradetix;

import net.minecraft.util.StringUtil;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

/**
 * Molang function that looks up a model part by name and turns its transform into a vector result,
 * with the exact vector chosen by subclasses.
 */
public abstract class AbstractResourceFunction extends AbstractMolangFunction {
    @Override
    public boolean acceptsArgCount(int argCount) {
        return argCount == 1;
    }

    @Override
    protected Object evaluateEntity(ArgumentList<EntityRef<Entity>> args, Evaluator.ExpressionArgs exprArgs) {
        // A null or empty name, or a name with no matching part, gives null instead of a vector.
        String modelName = exprArgs.getString(args, 0);
        if (StringUtil.isNullOrEmpty(modelName)) {
            return null;
        }
        ModelPartTransform partComponent = args.get().getModelData().getPart(modelName);
        if (partComponent == null) {
            return null;
        }
        return createResult(partComponent);
    }

    /**
     * Creates the result of the operation.
     *
     * @param boxComponent The ModelPartTransform to use in the operation.
     * @return The result of the operation.
     */
    protected abstract AbstractVector3 createResult(@NotNull ModelPartTransform boxComponent);
}
