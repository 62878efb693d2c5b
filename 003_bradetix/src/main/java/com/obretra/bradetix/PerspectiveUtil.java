package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.PointOfView;
import net.minecraft.entity.Entity;

/**
 * 视角判断工具类，用于判断渲染的实体是否为本地玩家以及是否处于第一人称视角。
 */
public final class PerspectiveUtil {

    /**
     * 返回实体应使用的视角序号：本地玩家且非特殊模型时为当前相机视角，
     * 否则为 {@link PointOfView#THIRD_PERSON_FRONT}。
     *
     * @param entityContext 实体的渲染上下文
     * @return 视角枚举的序号
     */
    public static int getPerspectiveIndex(EntityContext<? extends Entity> entityContext) {
        // Only the local player follows the camera perspective; other entities and special models
        // always report third-person front.
        if (entityContext.getEntity() == Minecraft.func_71410_x().field_71439_g && !isSpecialModelOwner(entityContext)) {
            return entityContext.getMinecraft().field_71474_y.func_243230_g().ordinal();
        }
        return PointOfView.THIRD_PERSON_FRONT.ordinal();
    }

    /**
     * 判断给定实体是否为本地玩家、且当前处于第一人称视角（排除特殊模型）。
     *
     * @param entityAnimator 实体的动画控制器
     * @return 是否处于自身第一人称视角
     */
    public static boolean isFirstPersonView(EntityAnimator<? extends Entity> entityAnimator) {
        // Special models (SpecialAnimator, or any model while the player preview renders) never
        // count as first person even for the local player.
        if (entityAnimator.getEntity() == Minecraft.func_71410_x().field_71439_g && !isSpecialModel(entityAnimator)) {
            return Minecraft.func_71410_x().field_71474_y.func_243230_g().ordinal() == PointOfView.FIRST_PERSON.ordinal();
        }
        return false;
    }

    /**
     * 判断上下文所属的动画控制器是否为特殊模型
     */
    public static boolean isSpecialModelOwner(EntityContext<? extends Entity> owner) {
        return isSpecialModel(owner.getAnimator());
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
        // The preview check is global, so during preview rendering every animator is treated as
        // special.
        return animator instanceof SpecialAnimator ||
                PlayerPreviewRenderer.isRendering();
    }
}
