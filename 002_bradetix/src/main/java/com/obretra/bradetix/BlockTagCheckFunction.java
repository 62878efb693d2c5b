/*
 * Answers whether the block at a small offset from the source entity's block position carries
 * every block tag named in the arguments. Arguments 0 to 2 are integer x, y, z offsets. Each
 * argument from index 3 on is parsed as a resource location and tested as a block tag in order,
 * and the loop stops at the first one that fails.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockTagCheckFunction extends AbstractMolangFunction {
    public BlockTagCheckFunction() {

    }

    @Override
    protected Object evaluate(ArgumentList<EntityRef<Entity>> entity, Evaluator.ExpressionArgs blockTags) {
        Entity entityRef = entity.getSource().getEntity();

        int x = blockTags.getInt(entity, 0);
        int y = blockTags.getInt(entity, 1);
        int z = blockTags.getInt(entity, 2);
        // Each offset must lie in -8..8, so (9, 0, 0) returns false before the world is read.
        if (Math.abs(x) > 8 || Math.abs(y) > 8 || Math.abs(z) > 8 ) {
            return false;
        }

        BlockState blockState = (entity.getSource().getEntity().level()).getBlockState(entityRef.blockPosition().offset(x, y, z));
        for (int i = 3; i < blockTags.size(); i++) {
            ResourceLocation resourceLocation = ItemParseUtil.parseResourceLocation(entity.getSource(), blockTags.getString(entity, i));
            if (resourceLocation == null) {
                // An unparsable tag id yields null rather than false, even if earlier tags
                // matched.
                return null;
            } else if (!blockState.is(TagKey.create(Registries.BLOCK, resourceLocation))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        // Three offsets plus at least one tag.
        return argCount >= 4;
    }
}
