/*
 * Mixin into class_1060 that runs after each call to method_4615 with an id. For ids in the
 * yes_steve_model namespace, it removes the entry from the shadowed field_5286 map. It also
 * removes the entry from the field_5284 set when it is a class_1061, then hands it to
 * method_30299. Ids from other namespaces are left as they are.
 */
package com.obretra.bradetix.mixin.client;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_1044;
import net.minecraft.class_1060;
import net.minecraft.class_1061;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1060.class)
public abstract class TextureManagerMixin {

    @Shadow 
    @Final 
    private Map<class_2960, class_1044> field_5286;
    
    @Shadow 
    @Final 
    private Set<class_1061> field_5284;
    
    // Removes this mod's textures from the manager's registries and closes them
    @Inject(method = "method_4615(Lnet/minecraft/class_2960;)V",at = @At("TAIL"))
    void clearModTexture(class_2960 id, CallbackInfo info) {
        if (id.method_12836().equals("yes_steve_model")) {
            class_1044 texture = this.field_5286.remove(id);
            if (texture instanceof class_1061) {
                this.field_5284.remove(texture);
            }
            // With no entry for the id, remove yields null, which also fails the instanceof check
            // above, so nothing more runs.
            if (texture != null) {
                this.method_30299(id, texture);
            }
        }
    }
    
    @Shadow 
    protected abstract void method_30299(class_2960 id, class_1044 texture);
}
