/*
 * Entry filter that accepts an entity context only when its entity is a class_1308.
 */
package com.obretra.bradetix;

import net.minecraft.class_1308;

public class MobMatcher extends AbstractEntryFilter<class_1308> {

    public MobMatcher(ContextFunction<?, EntityContext<class_1308>> config) {
        super(config);
    }

    /**
     * 判断输入对象是否为class_1308类型（即生物实体类型）
     * @param obj 需要判断的对象
     * @return 当对象是class_1308类型时返回true，否则返回false
     */
    @Override
    protected boolean matches(EntityContext<?> obj) {
        // A null entity fails the instanceof test, so such a context never matches.
        return obj.getEntity() instanceof class_1308;
    }
}
