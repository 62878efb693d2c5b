/*
 * Hooks the end of method_4615: for a location whose method_12836 is "yes_steve_model", it removes
 * the texture from the shadowed map and set, then passes it to method_30299.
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

  @Shadow
  protected abstract void method_30299(class_2960 location, class_1044 texture);

  /**
   * Runs after method_4615's own body, with the same location.
   */
  @Inject(method = "method_4615(Lnet/minecraft/class_2960;)V", at = @At("TAIL"))
  void removeModelTexture(class_2960 location, CallbackInfo callbackInfo) {
    // 如果是自定义模型纹理，需要在这里删除掉
    if (location.method_12836().equals("yes_steve_model")) {
      class_1044 texture = this.field_5286.remove(location);
      // The Object cast lets this compile even if the compiler sees the two types as unrelated.
      if ((Object) texture instanceof class_1061) {
        this.field_5284.remove(texture);
      }
      // Map.remove returns null when nothing was stored under this location, so nothing more is
      // done.
      if (texture != null) {
        this.method_30299(location, texture);
      }
    }
  }
}
