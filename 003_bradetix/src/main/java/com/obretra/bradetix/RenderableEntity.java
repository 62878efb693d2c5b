/*
 * Pairs a Minecraft entity with its model and renders it using bone access.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.Entity;

public interface RenderableEntity<TEntity extends Entity> {
    void render(RenderContext2 renderContext, BoneAccessor<?> boneAccessor);

    EntityModel getModel();

    TEntity getEntity();
}
