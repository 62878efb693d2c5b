/*
 * Supplies model data, entries, textures and poses for a SelectableModel by its IDs from
 * AnimationLibrary, with fallbacks when nothing is found. Updates go through the base class. When
 * a LookAnimation is the only animation, the Head bone then gets the look offset, and CameraState
 * receives the toggle and head height. The Animatable and Object overloads cast to SelectableModel
 * and forward, so any other type throws ClassCastException.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_1047;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector2f;

// 处理玩家动画状态的类
public class AnimationStateData extends AnimatedModelBase {
    /**
     * Base Head rotation (x = rotX, y = rotY), recaptured only after an update that returned true;
     * on other calls the look offset is added to this stored base instead of the bone's current
     * value.
     */
    private final Vector2f headRotation; // 头部旋转

    /**
     * Set while the update conditions hold; volatile so a write from one thread is seen by another
     * thread calling shouldUpdate.
     */
    private volatile boolean triggered = false;

    public AnimationStateData() {
        headRotation = new Vector2f();
    }

    // 获取模型ID对应的模型数据，找不到时使用默认模型
    @Override
    public ModelData getModelData(String modelId) {
        // orElse takes an already computed value, so the default model's data is fetched on every
        // call, even when modelId is found.
        return AnimationLibrary.find(modelId).map(model -> model.getModelData()).orElse(AnimationLibrary.getDefault().getModelData());
    }

    // 获取模型对应的ModelEntry
    @Nullable
    public ModelEntry getModel(String key, SelectableModel selectableModel) {
        // Null when the model ID and key have no entry, so callers must check.
        return AnimationLibrary.findEntry(selectableModel.getModelId(), key).orElse(null);
    }

    // 获取模型ID
    public String getModelName(SelectableModel selectableModel) {
        return selectableModel.getModelId();
    }

    // 获取模型对应的纹理
    @NotNull
    public class_2960 getTexture(SelectableModel selectableModel) {
        return AnimationLibrary.findTexture(selectableModel.getModelId(), selectableModel.getTextureId()).orElse(class_1047.method_4539());
    }

    // 更新动画；游戏未暂停且只有一个注视动画时，额外应用头部旋转
    public boolean updateAnimations(SelectableModel selectableModel, AnimationTarget<?> animationTarget, @NotNull AnimationState<SelectableModel> keyFrameState) {
        List<?> animations = keyFrameState.getAnimations();

        // All four must hold; a LookAnimation alongside any second animation takes the plain path
        // below.
        if (!class_310.method_1551().method_1493() && animations.size() == 1 && animations.get(0) instanceof LookAnimation && selectableModel.getPlayer() != null) {
            class_742 player = selectableModel.getPlayer();
            LookAnimation lookAnimation = (LookAnimation)animations.get(0);
            // The base update runs first so the offset lands on the pose it produced; its result
            // is returned unchanged.
            boolean state = super.updateAnimations(selectableModel, animationTarget, keyFrameState);
            applyHeadRotation(keyFrameState, lookAnimation, player, state);
            return state;
        }
        return super.updateAnimations(selectableModel, animationTarget, keyFrameState);
    }


    @Override
    public boolean shouldUpdate() {
        // Example: true while the camera is active, true once more on the first call after, then
        // false.
        if (CameraState.isActive() || ForcedUpdate.isRequested()) {
            triggered = true;
            return true;
        }
        // 条件结束后再多更新一次
        if (triggered) {
            triggered = false;
            return true;
        }
        return false;
    }

    public void resetAnimation() {
        ControllerCache controllerCache = getControllerCache();
        // No-op when the controller cache or its toggle is missing.
        if (controllerCache != null && controllerCache.getToggle() != null) {
            controllerCache.getToggle().set(false);
        }
    }

    /**
     * Pitch and yaw are in degrees; e.g. pitch 90 adds about 1.571 rad to the stored base rotX.
     */
    @Deprecated
    private void applyHeadRotation(AnimationState<SelectableModel> keyFrameState, LookAnimation lookAnimation, class_1657 player, boolean state) {
        ModelBone bone = getBone("Head");
        ControllerCache controllerCache = getControllerCache();
        if (bone != null) {
            if (state) {
                headRotation.set(bone.getRotX(), bone.getRotY());
            }
            bone.setRotX(this.headRotation.x + (float)Math.toRadians(lookAnimation.pitch));
            bone.setRotY(this.headRotation.y + (float)Math.toRadians(lookAnimation.yaw));
        }

        // The camera part still runs when there is no Head bone, but stops here unless render info
        // and CameraState are both enabled.
        if (!keyFrameState.getRenderInfo().isEnabled() || !CameraState.isEnabled()) return;

        if (controllerCache != null && controllerCache.getToggle() != null)
            controllerCache.getToggle().set(CameraState.getToggleValue());
        if (controllerCache != null && controllerCache.getViewLocator() != null) {
            // The view locator takes priority: pivot Y 28 at scale 0.5 gives a head height of 14.
            CameraState.setHeadHeight(controllerCache.getViewLocator().getPivotY() * keyFrameState.getRenderInfo().getScale());
        } else {
            if (!state) {
                return;
            }
            // Without a locator, height updates only after a true update, and the 24.0f fallback
            // is not scaled.
            CameraState.setHeadHeight(bone == null ? 24.0f : bone.getPivotY() * keyFrameState.getRenderInfo().getScale());
        }
    }

    @Override
    @Nullable
    public ModelBone getBone(String name) {
        return getAnimationProcessor().getBone(name);
    }

    @Nullable
    public PoseData getPoseData(SelectableModel selectableModel) {
        return selectableModel.getPoseData();
    }

    // 以下是重写的方法，转发给对应的具体类型方法
    @Override
    public boolean updateAnimations(Animatable animatable, AnimationTarget animationTarget, @NotNull AnimationState animationState) {
        // The raw AnimationState is passed on unchecked to the generic overload.
        return updateAnimations((SelectableModel)animatable, animationTarget, animationState);
    }

    @Override
    @Nullable
    public ModelEntry getModel(String key, Animatable animatable) {
        return this.getModel(key, (SelectableModel)animatable);
    }

    @Override
    @Nullable
    public PoseData getPoseData(Object animatable) {
        return this.getPoseData((SelectableModel)animatable);
    }

    @Override
    @NotNull
    public class_2960 getTexture(Object animatable) {
        return this.getTexture((SelectableModel)animatable);
    }

    @Override
    public String getModelName(Object animatable) {
        return this.getModelName((SelectableModel)animatable);
    }
}
