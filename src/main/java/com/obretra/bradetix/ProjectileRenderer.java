/*
 * Renders class_1665 entities by drawing the model config attached through
 * ArrowModelProvider2.ARROW_GEO_MODEL and then running the superclass render. The generic
 * method_3936 and method_3931 overrides cast their argument and forward it, so any entity passed
 * in must be a class_1665, or a ClassCastException follows.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_1665;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.NotNull;

public class ProjectileRenderer extends AbstractProjectileRenderer<class_1665, ArrowModelConfig> {

    public ProjectileRenderer(class_5617.class_5618 manager) {
        super(manager);
    }

    public void renderArrow(class_1665 entityIn, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 bufferIn, int packedLightIn) {
        // Nothing is drawn when field_1724 of the method_1551 instance is null, or when
        // method_5756 returns true for it.
        if (class_310.method_1551().field_1724 != null && !entityIn.method_5756(class_310.method_1551().field_1724)) {
            entityIn.getData(ArrowModelProvider2.ARROW_GEO_MODEL).ifPresent(geoModel -> {
                renderProjectile(geoModel, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
            });

            // Calls the superclass method_3936 directly, because this.method_3936 would route back
            // into renderArrow and recurse.
            super.method_3936(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
        }
    }

    @NotNull
    public class_2960 getProjectileTexture(class_1665 projectile) {
        // When no config is attached, the texture falls back to class_1047.method_4539.
        return projectile.getData(ArrowModelProvider2.ARROW_GEO_MODEL).map(ArrowModelConfig::getTextureLocation).orElse(class_1047.method_4539());
    }

    @NotNull
    public class_2960 method_3931(class_1297 entity) {
        return this.getProjectileTexture((class_1665) entity);
    }

    @Override
    public void method_3936(class_1297 entityIn, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 bufferIn, int packedLightIn) {
        this.renderArrow((class_1665) entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
    }
}
