/*
 * Entry filter that accepts an entity context only when its entity is a class_746.
 */
package com.obretra.bradetix;

import net.minecraft.class_746;

public class ClientPlayerMatcher extends AbstractEntryFilter<class_746> {

    public ClientPlayerMatcher(ContextFunction<?, EntityContext<class_746>> config) {
        super(config);
    }

    /**
     * 检查输入对象是否为客户端玩家实体
     * @param obj 待检查的对象
     * @return 如果对象是客户端玩家实体则返回true，否则返回false
     */
    @Override
    protected boolean matches(EntityContext<?> obj) {
        // A null entity fails the instanceof test, so such a context never matches.
        return obj.getEntity() instanceof class_746;
    }
}
