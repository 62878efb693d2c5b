/*
 * Reports the horizontal facing of the block a living entity is sleeping in, as that direction's
 * horizontal index. The result is 0 when the entity has no sleeping position or when the block at
 * that position has no horizontal facing property.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;

public class FacingFunction implements ContextFunction {
    public Integer getFacing(EntityContext<class_1309> entityContext) {
        Optional<class_2338> optional = (entityContext.getEntity()).method_24832();
        if (optional.isPresent()) {
            Optional<class_2350> optional2 = (entityContext.getEntity())
                    .method_37908().method_8320(optional.get())
                    .method_28500(class_2383.field_11177);
            if (optional2.isPresent()) {
                return optional2.get().method_10161();
            }
        }
        return 0;
    }

    @Override
    public Object eval(Object object) {
        // Unchecked cast: the argument must be an entity context holding a living entity.
        return this.getFacing((EntityContext<class_1309>) object);
    }
}
