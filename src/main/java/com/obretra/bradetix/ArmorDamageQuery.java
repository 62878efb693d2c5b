package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

/**
 * 装备最大耐久度查询.
 * 该类继承自LivingEntityMatcher，用于查询实体指定装备槽位物品的最大耐久度。
 * 它提供了获取实体装备耐久信息的功能。
 */
public class ArmorDamageQuery extends LivingEntityMatcher {

    /**
     * 计算值
     *
     * @param context     求值上下文
     * @param evalContext 参数求值上下文
     * @return 计算结果
     */
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> context, MathFunction.Arguments evalContext) {
        // Argument 0 is mapped to an equipment slot using the entity context, so the same argument
        // can resolve against the current entity.
        class_1304 type = ParserUtils.parseSlot(context.getEntity(), evalContext.getString(context, 0));
        if (type == null) {
            return 0;
        }
        // This returns the maximum durability of the item in that slot, not its current damage.
        return HeldItemFinder.getEquippedShield(context.getEntity().getEntity(), type).method_7936();
    }

    /**
     * 是否接受指定参数数量
     *
     * @param argCount 参数数量
     * @return 是否接受
     */
    @Override
    public boolean acceptsArgCount(int argCount) {
        // Exactly one argument, the slot, is accepted, which matches the single index read in
        // computeValue.
        return argCount == 1;
    }
}
