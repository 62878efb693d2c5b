/*
 * Resolves a capability value for the entity in the handler context. If the holder already reports
 * a capability, its stored value is forwarded at once. Otherwise the capability is looked up on
 * the wrapped entity: a valid instance proceeds with its value, and is first released with the
 * holder cleared when it asks for release. An invalid instance resets the holder and stops, and a
 * missing capability stops without touching the holder.
 */
package com.obretra.bradetix;

/**
 * 能力处理器.
 * 用于处理实体能力相关的操作，包括检查和获取能力值。
 * 主要功能：检查实体是否有特定能力，获取能力值，并在处理后重置相关状态。
 */
public class CapabilityGuardedHandler implements EventHandlerResult<EntityHolder> {

    /**
     * 构造函数，创建能力处理器实例。
     */
    public CapabilityGuardedHandler() {
    }

    /**
     * 解析处理器结果，检查和获取能力值。
     *
     * @param holder 上下文，包含实体持有者
     * @param value  要处理的值
     * @return 处理器状态
     */
    @Override
    public HandlerStatus resolve(HandlerContext<EntityHolder> holder, ValueWrapper<?> value) {
        // 获取实体持有者
        EntityHolder entity = holder.getEntity();

        // 检查实体持有者是否已有能力
        if (entity.hasCapability()) {
            // 如果已有能力，直接继续处理
            return EventHandlerResult.forward(holder, entity.getValue());
        }

        // 尝试从实体获取能力并处理
        return entity.getEntity().getCapability(CapabilityKey.CAPABILITY)
                // 如果获取能力成功，处理能力
                .map(given0 -> {
                    // 转换为能力实例
                    CapabilityInstance instance = (CapabilityInstance) given0;

                    // 检查能力实例是否有效
                    if (instance.isValid()) {
                        // 如果应该释放能力，释放能力并清除上下文
                        if (instance.shouldRelease()) {
                            instance.release();
                            // The holder is cleared only on this release path; a valid instance
                            // that needs no release proceeds with the holder left as it is.
                            holder.getHolder().clear();
                        }
                        // 继续处理，返回能力值
                        return EventHandlerResult.proceed(holder, instance.getValue());
                    } else {
                        // 如果能力无效，重置上下文并停止处理
                        holder.getHolder().reset();
                        // An invalid instance resets the holder rather than clearing it; the
                        // orElse branch below also returns STOP but leaves the holder unchanged.
                        return HandlerStatus.STOP;
                    }
                })
                // 如果获取能力失败，停止处理
                .orElse(HandlerStatus.STOP);
    }
}
