/*
 * Checks the biome at the entity's block position against every tag named in the arguments, and
 * answers true only when the biome is in all of them.
 */
package com.obretra.bradetix;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;

public class BiomeTagFunction extends EntityEvaluator {
    @Override
    protected Object test(ArgumentList<EntityRef<Entity>> parameters, Evaluator.ExpressionArgs expressionArgs) {
        Entity entity = parameters.getEntity().getEntity();

        Holder<Biome> biome = entity.level().getBiome(entity.blockPosition());
        for (int index = 0; index < expressionArgs.size(); index++) {
            ResourceLocation resourceLocation = ItemParseUtil.parseResourceLocation(parameters.getEntity(), expressionArgs.getString(parameters, index));
            // An argument that does not parse as a resource location ends the check with null,
            // even when earlier tags already matched.
            if (resourceLocation == null) {
                return null;
            }

            if (!biome.is(TagKey.create(Registries.BIOME, resourceLocation))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count >= 1;
    }
}
