/*
 * Reports true only when first-person settings are active, the player's camera is in first-person
 * view and the settings allow rendering; otherwise false.
 */
package com.obretra.bradetix;

import net.minecraft.client.CameraType;
import net.minecraft.client.player.AbstractClientPlayer;

/**
 * 实现 EntityEvaluator 接口，用于判断当前是否处于第一人称视角
 */
public class FirstPersonCondition implements EntityEvaluator {
    /**
     * 判断当前是否处于第一人称视角
     *
     * @param accessor 上下文，包含有关实体的信息
     * @return 处于第一人称视角时返回设置中的结果；否则返回 false
     */
    public Boolean isFirstPersonView(EntityContext<AbstractClientPlayer> accessor) {
        if (FirstPersonSettings.isActive() && CameraHelper.getCameraTypeOrdinal(accessor) ==
                CameraType.FIRST_PERSON.ordinal()) {
            return FirstPersonSettings.shouldRender();
        }
        return false;
    }

    @Override
    public Object eval(Object accessor) {
        // Unchecked cast; an argument that isn't an EntityContext throws ClassCastException.
        return isFirstPersonView((EntityContext<AbstractClientPlayer>) accessor);
    }
}
