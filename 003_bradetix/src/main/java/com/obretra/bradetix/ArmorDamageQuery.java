package com.obretra.bradetix;

import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;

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
    protected Object computeValue(EvalContext<EntityContext<LivingEntity>> context, Expression.EvaluationContext evalContext) {
        // Argument 0 is mapped to an equipment slot using the entity context, so the same argument
        // can resolve against the current entity.
        EquipmentSlotType type = EquipmentSlotMapper.mapSlot(context.getContext(), evalContext.getArgument(context, 0));
        // This returns the maximum durability of the item in that slot, not its current damage.
        return SlotDurability.of(context.getContext().getEntity(), type).func_77958_k();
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
