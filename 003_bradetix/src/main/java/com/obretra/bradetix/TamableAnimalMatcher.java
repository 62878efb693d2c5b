package com.obretra.bradetix;

import net.minecraft.world.entity.TamableAnimal;

/**
 * Matches entities of type TamableAnimal.
 */
public abstract class TamableAnimalMatcher extends EntityTypeCondition<TamableAnimal> {

    /**
     * Checks if the entity of the provided context is a TamableAnimal.
     *
     * @param context the context within which to evaluate the condition
     * @return true if the entity is a TamableAnimal, false otherwise
     */
    @Override
    protected boolean matchesTarget(RenderContext<?> context) {
        // Only the runtime type decides the match; a null entity never matches.
        return context.getEntity() instanceof TamableAnimal;
    }
}
