/*
 * Filter that matches entries whose context holds an instance of class_742; the source function is
 * handed on to the base class.
 */
package com.obretra.bradetix;

import net.minecraft.class_742;

public class PlayerTargetMatcher extends AbstractEntryFilter<class_742> {

    public PlayerTargetMatcher(ContextFunction<?, EntityContext<class_742>> source) {
        super(source);
    }

    @Override
    protected boolean matches(EntityContext<?> holder) {
        return holder.getEntity() instanceof class_742;
    }
}
