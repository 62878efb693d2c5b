package com.obretra.bradetix;

import net.minecraft.world.entity.projectile.Arrow;

/**
 * 箭矢目标过滤器
 *
 * 继承自 AbstractStateFilter，用于判断实体是否为箭矢类型
 */
public class ArrowTargetFilter extends AbstractStateFilter<Arrow> {

    /**
     * 构造一个箭矢目标过滤器
     *
     * @param filterType 状态过滤器类型，定义过滤器的行为
     */
    public ArrowTargetFilter(SelectorFilterType<?, EntityRef<Arrow>> filterType) {
        super(filterType);
    }

    /**
     * 重写 match 方法，如果目标实体是箭矢则返回 true
     *
     * @param entityRef 被检测的实体对象
     * @return 目标实体为箭矢时返回 true，否则返回 false
     */
    @Override
    protected boolean matches(EntityRef<?> entityRef) {
        // The check is against the runtime entity, so any Arrow subclass also matches.
        return entityRef.getEntity() instanceof Arrow;
    }
}
