/*
 * Base for layers drawn for an EntityAnimator, where subclasses do the drawing and may override
 * how a texture maps to a render type.
 */
package com.obretra.bradetix;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public abstract class LayerRenderer<T extends EntityAnimator<?>> {

    public abstract void render(class_4587 poseStack,
                       class_4597 bufferSource,
                       int packedLight,
                       T entity,
                       float limbSwing,
                       float limbSwingAmount,
                       float partialTick,
                       float ageInTicks,
                       float netHeadYaw,
                       float headPitch);

    /**
     * The default maps each texture through class_1921.method_23576; subclasses override this to
     * pick another render type.
     */
    public class_1921 getRenderType(class_2960 texture) {
        return class_1921.method_23576(texture);
    }
}
