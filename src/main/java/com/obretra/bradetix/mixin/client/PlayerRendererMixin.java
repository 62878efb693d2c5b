/*
 * Mixin into class_1007 that hooks three methods at their head and cancels the original whenever
 * the mod's renderer returns true: method_4215 goes through PlayerRenderInterceptor.renderArm, and
 * method_4220 and method_4221 go through SpecialModelRenderer2.renderSpecialPlayer with
 * class_1306.field_6183 and class_1306.field_6182. On false the original method runs unchanged.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.PlayerRenderInterceptor;
import com.obretra.bradetix.SpecialModelRenderer2;

import net.minecraft.class_1007;
import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public class PlayerRendererMixin {

    /**
     * Cancellable at head: a player the mod draws skips the vanilla render.
     */
    @Inject(at = {@At(value = "HEAD")}, method = {"method_4215(Lnet/minecraft/class_742;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"}, cancellable = true)
    public void renderPlayerModel(class_742 player, float yaw, float partialTicks, class_4587 matrixStack, class_4597 buffer, int packedLight, CallbackInfo info) {
        // The arguments pass through untouched; cancelling at the head means none of the original
        // body runs, so the interceptor's drawing is the only output of this call.
        if (PlayerRenderInterceptor.renderArm(player, yaw, partialTicks, matrixStack, buffer, packedLight)) {
            info.cancel();
        }
    }

    // The first-person arms: an arm the model draws skips the vanilla arm.
    @Inject(at = {@At(value = "HEAD")}, method = {"method_4220(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_742;)V"}, cancellable = true)
    public void renderRightArmModel(class_4587 matrixStack, class_4597 buffer, int packedLight, class_742 player, CallbackInfo info) {
        // Only the class_1306 constant differs from the left-arm hook below, which is how the
        // renderer tells the two arm methods apart.
        if (SpecialModelRenderer2.renderSpecialPlayer(matrixStack, buffer, packedLight, player, class_1306.field_6183)) {
            info.cancel();
        }
    }

    @Inject(at = {@At(value = "HEAD")}, method = {"method_4221(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_742;)V"}, cancellable = true)
    public void renderLeftArmModel(class_4587 matrixStack, class_4597 buffer, int packedLight, class_742 player, CallbackInfo info) {
        if (SpecialModelRenderer2.renderSpecialPlayer(matrixStack, buffer, packedLight, player, class_1306.field_6182)) {
            info.cancel();
        }
    }
}
