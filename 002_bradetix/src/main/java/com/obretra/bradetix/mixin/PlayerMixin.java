/*
 * Attaches a lazily created PlayerModelData to each class_1657 and keeps it in step with that
 * object's NBT. When method_5749 returns, the data reads from the compound, and when method_5652
 * returns, it writes into it.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.ModelDataHolder;
import com.obretra.bradetix.PlayerModelData;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerMixin implements ModelDataHolder {

    @Unique private PlayerModelData customModelData;

    @Override @Unique
    @NotNull
    public PlayerModelData getModelData() {
        // Creating the data on first access means the NBT hooks and outside callers all share one
        // instance per player.
        if (this.customModelData == null) {
            this.customModelData = PlayerModelData.create((class_1657) (Object) this);
        }
        return customModelData;
    }


    /**
     * The RETURN injection point runs this after the target method has done its own reading.
     */
    @Inject(at = @At("RETURN"), method = "method_5749(Lnet/minecraft/class_2487;)V")
    private void onReadNbt(class_2487 nbtCompound, CallbackInfo ci) {
        getModelData().read(nbtCompound);
    }

    @Inject(at = @At("RETURN"), method = "method_5652(Lnet/minecraft/class_2487;)V")
    private void onWriteNbt(class_2487 nbtCompound, CallbackInfo ci) {
        getModelData().write(nbtCompound);
    }
}
