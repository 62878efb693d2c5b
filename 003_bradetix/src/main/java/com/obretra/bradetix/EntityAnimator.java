/*
 * Drives per-entity model animation: buildAnimation reads the entity's posture into a
 * ModelVariables binder and a HandlerContext, then processAnimation advances an accumulated clock
 * and passes both to the AnimationDispatcher. buildAnimation first calls updateCachedState, which
 * rebuilds the ModelState and re-initialises the dispatcher whenever getModel returns a different
 * instance. Building runs inline or as a task given to AnimationExecutor, and at most one pending
 * Future is kept; the take methods block on it and then clear it. Subclasses supply the model,
 * texture and part lookups and may override the timing and flag hooks.
 */
package com.obretra.bradetix;

import java.util.Collections;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.NativeUtil;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

/**
 * 动画控制器的抽象基类，统一管理动画状态读取与执行。
 * <p>此类通过 AnimationDispatcher 实现模型动画的分发。</p>
 */
public abstract class EntityAnimator<TEntity extends Entity> {

    /** 动画计时器，统一管理动画时间流逝 */
    private final AnimationTimer timer = new AnimationTimer();

    /** 实体引用 */
    protected TEntity entity;

    /** 动画分发器，负责查找变换器并分发动画命令 */
    private final AnimationDispatcher dispatcher;

    /** 该实体对应的模型缓存状态 */
    private ModelState cachedState;

    /** 累计动画时间 */
    private double accumulatedTime;

    /** 上一次记录的计时器时间 */
    private double lastTime;

    /** 是否已完成初始化 */
    private boolean initialized = false;

    /** 后台动画任务的 Future，用于异步构建动画快照 */
    @Nullable
    private Future<HandlerContext<?>> pendingUpdate;

    protected EntityAnimator(TEntity entity, boolean autoRegister) {
        this.entity = entity;
        // The dispatcher holds a reference back to this animator and is created once, so it is the
        // same object across model changes.
        this.dispatcher = new AnimationDispatcher<>(this);
        // With autoRegister true, this object is passed to AnimatorRegistry.register from inside
        // the constructor, before any subclass constructor body has run.
        if (autoRegister) {
            AnimatorRegistry.register(this);
        }
    }

    public double getAccumulatedTime() {
        return accumulatedTime;
    }

    public void addListener(AnimationListener listener) {
        timer.addListener(listener);
    }

    public AnimationTimer getTimer() {
        return timer;
    }

    /**
     * 获取模型标识符。
     */
    public abstract String getModelName();

    /**
     * 获取模型纹理资源位置
     * @return 纹理的ResourceLocation
     */
    public abstract ResourceLocation getTexture();

    /**
     * 获取模型变换器
     * @return 模型变换器实例
     */
    public abstract ModelTransform getModel();

    public abstract boolean isLoaded();

    public abstract float getScale();

    public abstract float getHeight();

    /**
     * 检查该实体是否启用动画
     * @return 动画启用状态
     */
    public boolean isAnimationEnabled() {
        return false;
    }

    /**
     * 根据部件名称查找动画通道。
     */
    @Nullable
    public abstract AnimationClip findPart(String partName);

    /**
     * 根据标签获取对应的实体数据。
     */
    @Nullable
    public ModelLayer getEntityData(String dataTag) {
        return null;
    }

    public int getMaxBones() {
        return 0;
    }

    protected float getIdleThreshold() {
        // Default threshold that buildAnimation compares against limbSwingAmount: a magnitude of
        // at least 0.15 marks the context as moving.
        return  0.15F;
    }

    protected void onTick(double partialTick) {
    }

    /**
     * 获取关联的实体实例。
     */
    public final TEntity getEntity() {
        return this.entity;
    }

    /**
     * 通过分发器按部件名称获取变换来源。
     */
    @Nullable
    public ModelVariableSource getPartTransform(String partName) {
        return dispatcher.getPartTransform(partName);
    }

    /**
     * 推进动画时间并交由分发器处理动画。
     * @param entityBase 骨骼节点，用于访问实体状态
     * @param animationContext 动画更新上下文
     * @return 动画处理状态
     */
    public boolean processAnimation(BoneNode<?> entityBase, @Nonnull HandlerContext<?> animationContext) {
        Minecraft minecraft = Minecraft.func_71410_x();
        boolean realTime = this.shouldUseRealTime();
        // Time is in ticks: in real-time mode the NativeUtil value is scaled by 20, otherwise
        // getCurrentTime supplies it.
        double now = realTime ? NativeUtil.func_216394_b() * 20.0 : getCurrentTime();
        // A timer.lastTime of -1 marks the first call: the reference point is stored and nothing
        // is accumulated, so the first frame leaves accumulatedTime unchanged.
        if (this.timer.lastTime == -1) {
            this.timer.lastTime = now;
        } else {
            // timer.delta is the total elapsed since that reference, and this.lastTime holds the
            // previous total, so their difference is the step since the last call; e.g. reference
            // 100, then now 103 gives step 3, then now 104 gives step 1 and accumulatedTime 4.
            this.timer.delta = now - this.timer.lastTime;
            // The step is added only when func_147113_T() is false or the timer is forced, yet
            // lastTime still moves on, so blocked time is dropped rather than added later as a
            // jump: blocked from total 4 to 10, resuming at 11 adds only 1.
            if (!minecraft.func_147113_T() || this.timer.forced) {
                double delta = this.timer.delta - this.lastTime;
                this.accumulatedTime += delta;
            }
            this.lastTime = this.timer.delta;
        }
        animationContext.time = this.accumulatedTime;
        onTick(this.accumulatedTime);
        // While the dispatcher reports busy, nothing is dispatched and false is returned, although
        // the time and onTick have already advanced.
        if (!this.getDispatcher().isBusy()) {
            return this.getDispatcher().dispatch(this.accumulatedTime, realTime, animationContext, entityBase);
        }
        return false;
    }

    public AnimationDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * 更新当前模型的缓存状态。
     * <p>当缓存为 null 或模型发生变化时，重新构建缓存（{@link ModelState}）。
     * <p>若模型为 null，将缓存设为 null 并返回 false。</p>
     * @return 如果缓存状态有效则为 true，否则 false
     */
    public boolean updateCachedState() {
        ModelTransform currentModel = this.getModel();
        if (currentModel == null) {
            this.cachedState = null;
            return false;
        }
        // Reference comparison: the cache is kept only while getModel returns the same instance,
        // and any other instance, even an equal one, triggers a rebuild.
        if (this.cachedState != null && currentModel == this.cachedState.getTransform()) {
            return true;
        }
        // Only reached on a new model instance, so dispatcher.init runs once per model change
        // rather than every frame.
        this.cachedState = new ModelState(currentModel);
        // 用新缓存的层数据初始化分发器
        dispatcher.init(this.cachedState.getLayer());
        return true;
    }

    /**
     * 获取当前模型的缓存状态。
     * @return 缓存状态，可能为 null
     */
    public ModelState getCachedState() {
        return cachedState;
    }

    /**
     * 获取当前帧的动画参考时间。
     * <p>默认委托给 {@link TransformUtil#getTickDelta()}。</p>
     *
     * @return 动画参考时间
     */
    public double getCurrentTime() {
        return TransformUtil.getTickDelta();
    }

    public boolean shouldUseRealTime() {
        return false;
    }

    public AnimationSource getAnimationDispatcher() {
        return dispatcher.getSource();
    }

    public void applyConfig(EvaluationResult evaluationResult, @Nullable Consumer<String> errorPrinter) {
        this.dispatcher.applyConfig(evaluationResult, errorPrinter);
    }

    public DispatcherState getDispatcherState() {
        return this.dispatcher.getState();
    }

    /** 提交异步任务，在后台构建动画 */
    public void scheduleUpdate(float partialTicks) {
        // Any earlier task is waited on and its result discarded, so only one Future is ever
        // pending; the new task runs buildAnimation, including processAnimation and its time
        // fields, inside the submitted task.
        takePendingUpdate();
        pendingUpdate = AnimationExecutor.submit(() -> buildAnimation(partialTicks));
    }

    /** 取出已提交的异步结果（阻塞），消费后自动清空 */
    public HandlerContext<?> takePendingUpdate() {
        if (pendingUpdate != null) {
            HandlerContext<?> result = null;
            try {
                // get() blocks until the task ends; an InterruptedException yields null without
                // logging, and any other exception, including one thrown inside buildAnimation, is
                // logged and also yields null.
                result = pendingUpdate.get();
            } catch (InterruptedException ignored) {
            } catch (Exception e) {
                BradeTix.LOGGER.error("Error updating animation.", e);
            }
            // Cleared on every path, so a failed task is not retried by the next take.
            pendingUpdate = null;
            return result;
        }
        return null;
    }

    /** 优先取已提交的异步结果，否则同步构建 */
    public HandlerContext<?> updateAnimation(float partialTicks) {
        if (pendingUpdate != null) {
            // A pending result is returned as is, built with the partialTicks given to
            // scheduleUpdate, and this call's partialTicks is not used.
            return takePendingUpdate();
        }
        return buildAnimation(partialTicks);
    }

    /** 强制同步构建动画，不复用异步结果 */
    public HandlerContext<?> forceAnimation(float partialTicks) {
        takePendingUpdate();
        return buildAnimation(partialTicks);
    }

    @Nullable
    protected HandlerContext<?> buildAnimation(float partialTicks) {
        // Returns null when getModel gives null, before any entity state is read.
        if (!this.updateCachedState()) {
            return null;
        }
        final Entity entity = this.entity;

        final LivingEntity livingEntity = entity instanceof LivingEntity ? (LivingEntity) entity : null;
        // Sitting needs func_184218_aH() true and a non-null func_184187_bx() that reports
        // shouldRiderSit; it also keeps limb swing at zero below.
        final boolean shouldRiderSit = entity.func_184218_aH()
                && entity.func_184187_bx() != null
                && entity.func_184187_bx().shouldRiderSit();

        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;
        // Limb values stay 0 for a sitting rider, when func_70089_S() is false, or for a
        // non-living entity.
        if (!shouldRiderSit && entity.func_70089_S() && livingEntity != null) {
            // Math.min caps the amount at 1 from above only; no lower bound is applied here.
            limbSwingAmount = Math.min(1.0F, MathHelper.func_219799_g(partialTicks, livingEntity.field_184618_aE, livingEntity.field_70721_aZ));
            limbSwing = livingEntity.field_184619_aG - livingEntity.field_70721_aZ * (1.0F - partialTicks);
            // The same func_70631_g_() flag that sets child triples the swing phase.
            if (livingEntity.func_70631_g_()) {
                limbSwing *= 3.0F;
            }
        }
        ModelVariables stateBinder = new ModelVariables();
        stateBinder.riding = shouldRiderSit;

        float bodyYaw = 0.0F;
        float limitedYaw = 0.0F;
        float relativeYaw = 0.0F;

        if (livingEntity != null) {
            stateBinder.child = livingEntity.func_70631_g_();
            bodyYaw = MathHelper.func_219805_h(partialTicks, livingEntity.field_70760_ar, livingEntity.field_70761_aq);
            limitedYaw = MathHelper.func_219805_h(partialTicks, livingEntity.field_70758_at, livingEntity.field_70759_as);
            relativeYaw = limitedYaw - bodyYaw;
        }

        // For a sitting rider on a living vehicle the body yaw is re-derived from the vehicle's
        // yaw: the difference is clamped to ±85, and past 50 (2500 is 50 squared) the body turns a
        // further fifth of it. Example: limitedYaw 100 and a difference of 70 give body 30, then
        // 44, so relativeYaw 56.
        if (shouldRiderSit && entity.func_184187_bx() instanceof LivingEntity) {
            LivingEntity vehicle = (LivingEntity) entity.func_184187_bx();
            float floatingYaw = MathHelper.func_219805_h(partialTicks, vehicle.field_70760_ar, vehicle.field_70761_aq);
            float deltaYaw = MathHelper.func_76142_g(limitedYaw - floatingYaw);
            float clampedYaw = MathHelper.func_76131_a(deltaYaw, -85.0F, 85.0F);
            bodyYaw = limitedYaw - clampedYaw;

            if (clampedYaw * clampedYaw > 2500.0f) {
                bodyYaw += clampedYaw * 0.2f;
            }
            relativeYaw = limitedYaw - bodyYaw;
        }
        stateBinder.pitch = MathHelper.func_219799_g(partialTicks, entity.field_70127_C, entity.field_70125_A);

        stateBinder.negativePitch = -stateBinder.pitch;
        stateBinder.relativeYaw = relativeYaw;
        // headYaw is relativeYaw passed through func_76142_g, clamped to ±85 and negated, while
        // relativeYaw itself stays unclamped.
        stateBinder.headYaw = -MathHelper.func_76131_a(MathHelper.func_76142_g(relativeYaw), -85.0F, 85.0F);
        stateBinder.bodyYaw = bodyYaw;

        stateBinder.age = entity.field_70173_aa + partialTicks;

        // The moving flag is set when the magnitude of limbSwingAmount reaches getIdleThreshold();
        // with the default 0.15, an amount of 0.1 is idle and 0.2 is moving.
        HandlerContext<?> handlerContext = new HandlerContext<>(
                this,
                limbSwing,
                limbSwingAmount,
                partialTicks,
                limbSwingAmount <= -getIdleThreshold() || limbSwingAmount >= getIdleThreshold(),
                Collections.singletonList(stateBinder)
        );

        BoneNode<?> boneNode = new BoneNode<>(entity, this, handlerContext, stateBinder);
        boneNode.setLogger(getSnapshot());
        // The result of processAnimation is ignored, so the context is returned even when the
        // dispatcher was busy.
        this.processAnimation(boneNode, handlerContext);
        return handlerContext;
    }

    protected void markInitialized() {
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Nullable
    public MessageLogger getSnapshot() {
        return null;
    }

    /**
     * 指示是否应为此动画控制器渲染模型
     * @return 如果应渲染模型，则为true
     */
    public boolean shouldRenderModel() {
        return false;
    }

    /**
     * 检查此实体是否存活且位于客户端当前世界中
     * @return 如果实体存活且在当前世界中，则为true
     */
    public boolean isEntityAlive() {
        Minecraft client = Minecraft.func_71410_x();
        // Worlds are compared by reference, and both checks must hold.
        boolean sameWorld = client.field_71441_e == this.entity.field_70170_p;
        boolean alive = this.entity.func_70089_S();
        return sameWorld && alive;
    }

    /**
     * 指示此实体是否使用特殊渲染方法
     * @return 如果实体应使用特殊渲染，则为true
     */
    public boolean isSpecialRender() {
        return false;
    }

    public void setNoRender(boolean noRender) {
    }

}
