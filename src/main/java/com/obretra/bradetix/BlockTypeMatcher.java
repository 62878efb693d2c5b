/*
 * Filter that passes its mapping function to AbstractEntryFilter and accepts only contexts whose
 * wrapped entity is an instance of class_4970.
 */
package com.obretra.bradetix;

import net.minecraft.class_4970;

public class BlockTypeMatcher extends AbstractEntryFilter<class_4970> {
    public BlockTypeMatcher(ContextFunction<?, EntityContext<class_4970>> map) {
        super(map);
    }

    @Override
    protected boolean matches(EntityContext<?> t) {
        return t.getEntity() instanceof class_4970;
    }
}
