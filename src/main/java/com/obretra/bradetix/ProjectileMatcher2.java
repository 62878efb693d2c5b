/*
 * Abstract entity evaluator whose target check accepts a context only when its entity is a
 * class_1667.
 */
package com.obretra.bradetix;

import net.minecraft.class_1667;

public abstract class ProjectileMatcher2 extends EntityEvaluator<class_1667> {

    /**
     * 判断目标实体是否为投射物（net.minecraft.class_1667）
     * @param entityContext 实体上下文（包含待判断的实体）
     * @return 目标实体不为null且是class_1667类型返回true，否则false
     */
    @Override
    protected boolean isTargetValid(EntityContext<?> entityContext) {
        return entityContext.getEntity() instanceof class_1667;
    }
}
