/*
 * Decides camera-view handling for a rendered entity by comparing it with
 * class_310.method_1551().field_1724 and checking for special models. getPersonView and
 * isApplicable both read field_1690.method_31044(), and both take their fallback when
 * isSpecialModel is true.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_5498;

/**
 * 视角判断工具类，用于判断渲染的实体是否为本地玩家以及是否处于第一人称视角。
 */
public final class ModelFilters {

    /**
     * 返回实体应使用的视角序号：本地玩家且非特殊模型时为当前相机视角，
     * 否则为 {@link PointOfView#THIRD_PERSON_FRONT}。
     *
     * @param entityContext 实体的渲染上下文
     * @return 视角枚举的序号
     */
    public static int getPersonView(EntityContext<? extends class_1297> entityContext) {
        // The entity check is by reference, and otherwise the fixed class_5498.field_26666 ordinal
        // is returned; this method reads options through entityContext.getClient(), while
        // isApplicable uses method_1551() directly.
        if (entityContext.getEntity() == class_310.method_1551().field_1724 && !isRenderingInInventory(entityContext)) {
            return entityContext.getClient().field_1690.method_31044().ordinal();
        }
        return class_5498.field_26666.ordinal();
    }

    /**
     * 判断给定实体是否为本地玩家、且当前处于第一人称视角（排除特殊模型）。
     *
     * @param entityAnimator 实体的动画控制器
     * @return 是否处于自身第一人称视角
     */
    public static boolean isApplicable(EntityAnimator<? extends class_1297> entityAnimator) {
        if (entityAnimator.getEntity() == class_310.method_1551().field_1724 && !isSpecialModel(entityAnimator)) {
            return class_310.method_1551().field_1690.method_31044().ordinal() == class_5498.field_26664.ordinal();
        }
        return false;
    }

    /**
     * 判断上下文所属的动画控制器是否为特殊模型
     */
    public static boolean isRenderingInInventory(EntityContext<? extends class_1297> owner) {
        return isSpecialModel(owner.getState());
    }

    /**
     * 判断给定的动画控制器是否为特殊模型
     * <p>
     * 特殊模型包括：
     * <ul>
     *   <li>SpecialAnimator 实例</li>
     *   <li>正在进行玩家预览渲染时的任意模型</li>
     * </ul>
     * </p>
     *
     * @param animator 要检查的动画控制器
     * @return 如果是特殊模型则返回true，否则返回false
     */
    public static boolean isSpecialModel(EntityAnimator<?> animator) {
        // The paperdoll check ignores the animator, so during that rendering every animator counts
        // as special and both callers take their fallback.
        return animator instanceof SpecialAnimator ||
                InventoryRenderState.isRenderingInPaperdoll();
    }
}
