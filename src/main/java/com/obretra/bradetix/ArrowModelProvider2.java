/*
 * Supplies the arrow model component registered as "arrow_geo" for client-side arrows. The model
 * is built lazily from the stored arrow on the first getModel call, and the same instance is
 * returned after that.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1665;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class ArrowModelProvider2 implements ModelComponent<ArrowModelConfig> {
    public static ComponentType<ArrowModelConfig> ARROW_GEO_MODEL = ComponentRegistry.getOrCreate("arrow_geo", ArrowModelConfig.class, ArrowModelProvider2.class);
    private ArrowModelConfig geoModel;
    private class_1665 arrow;

    public ArrowModelProvider2(class_1665 arrow) {
        this.arrow = arrow;
    }

    // 首次访问时创建模型，之后释放对箭实体的引用
    @Override
    @NotNull
    public Optional<ArrowModelConfig> getModel() {
        if (this.geoModel == null) {
            this.geoModel = new ArrowModelConfig(this.arrow);
            // The arrow is only needed to build the model. Dropping it releases the entity, and
            // the non-null geoModel keeps this branch from running again.
            this.arrow = null;
        }
        return Optional.of(this.geoModel);
    }
}
