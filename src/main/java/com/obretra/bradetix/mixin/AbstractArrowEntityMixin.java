/*
 * Mixes into class_1665 so its instances implement ArrowExtension: isEnabled and getLevel read two
 * shadowed fields, and getName returns a unique itemId string. That string is filled in by a hook
 * at the return of method_7432. The hook passes a class_3222 argument to ModelSyncHelper. For a
 * class_1309 argument, it stores the registry id of the item from its method_6047 stack.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.ArrowExtension;
import com.obretra.bradetix.ModelSyncHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {class_1665.class}, priority = 2000)
public class AbstractArrowEntityMixin implements ArrowExtension {


    @Shadow
    protected boolean field_7588;

    @Shadow
    protected int field_7576;


    // Starts empty, so getName returns "" until method_7432 has run with a class_1309 whose item
    // lookup gives a non-null id.
    @Unique
    private String itemId = "";

    @Override
    @Unique
    public boolean isEnabled() {
        return this.field_7588;
    }

    @Override
    @Unique
    public int getLevel() {
        return this.field_7576;
    }

    @Override
    @Unique
    public String getName() {
        return this.itemId;
    }


    // A RETURN injection runs after method_7432's own body on each return path, so the player hook
    // and the id lookup see the state that body left.
    @Inject(at = {@At("RETURN")}, method = {"method_7432(Lnet/minecraft/class_1297;)V"})
    private void recordItemOnHit(class_1297 entity, CallbackInfo ci) {
        if (entity instanceof class_3222) {
            ModelSyncHelper.onArrowShotByPlayer((class_1665) (Object) this, (class_3222) entity);
        }
        // Remember the registry id of the item held in the main hand
        if (entity instanceof class_1309 livingEntity) {
            class_2960 location = class_7923.field_41178.method_10221(livingEntity.method_6047()
                    .method_7909());
            // A null lookup leaves itemId untouched, so it keeps the last non-null id recorded, or
            // "" if there was none.
            if (location != null) {
                this.itemId = location.toString();
            }
        }
    }
}
