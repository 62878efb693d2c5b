/*
 * Mixes into AbstractArrow to expose its in-ground flag and in-ground counter through
 * ArrowDataAccessor. It also records the registry id of the item held in the main hand of whatever
 * living entity becomes the arrow's owner. When the owner is a server player, the arrow is also
 * passed to ArrowOwnerHandler.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.ArrowDataAccessor;
import com.obretra.bradetix.ArrowOwnerHandler;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public class AbstractArrowEntityMixin implements ArrowDataAccessor {
    /**
     * Shadowed fields refer to the arrow's own fields, so the getters always read live values.
     */
    @Shadow protected boolean inGround;

    @Shadow protected int inGroundTime;

    @Unique
    private String itemId = "";

    /**
     * Check if the arrow is in ground
     */
    @Override
    @Unique
    public boolean isInGround() {
        return this.inGround;
    }

    @Unique
    @Override
    public int getInGroundTime() {
        return this.inGroundTime;
    }

    @Override
    @Unique
    public String getItemId() {
        return this.itemId;
    }

    /**
     * Runs after every setOwner call; a null owner matches neither instanceof test and changes
     * nothing.
     */
    @Inject(at = @At("RETURN"), method = "setOwner(Lnet/minecraft/world/entity/Entity;)V")
    private void onSetOwner(Entity owner, CallbackInfo ci) {
        if (owner instanceof ServerPlayer) {
            // The cast through Object is needed because the compiler sees the mixin type, while at
            // runtime this object is the arrow.
            ArrowOwnerHandler.onOwnerSet((AbstractArrow)((Object)this), (ServerPlayer)owner);
        }
        if (owner instanceof LivingEntity livingEntity) {
            // The id is read from the item held when setOwner runs; if the registry has no key for
            // it, itemId keeps its previous value.
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(livingEntity.getMainHandItem().getItem());
            if (key != null) {
                this.itemId = key.toString();
            }
        }
    }
}
