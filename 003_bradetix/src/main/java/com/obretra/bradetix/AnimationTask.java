/*
 * Builds per-frame animation input for one entity and model pair. computeAnimation samples the
 * entity's walk animation, body and head yaw, and pitch at partial tick f into a BoneState. It
 * wraps that state in a RenderContext and an AnimationContext and runs the model's applyAnimation.
 * The work can run through AnimationScheduler, with at most one pending Future held, which
 * scheduleAnimation, updateAnimation and resolveAnimation each settle or reuse before computing
 * again. Constructing with the flag set registers the task with AnimationRegistry.
 */
package com.obretra.bradetix;

import java.util.Collections;
import java.util.concurrent.Future;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public abstract class AnimationTask<TAnimatable extends RenderableEntity<?>, TModel extends AnimatableModelBase<TAnimatable>> {
    protected final TModel model;
    protected final TAnimatable animatable;
    private boolean started = false;
    @Nullable
    private Future<RenderContext<TAnimatable>> pendingAnimation;

    public AnimationTask(TModel model2, TAnimatable animatable, boolean z) {
        this.model = model2;
        this.animatable = animatable;
        if (z) {
            AnimationRegistry.register(this);
        }
    }

    /**
     * Waits on any earlier pending result first, so a new schedule never overwrites an unfinished
     * Future; that earlier result is discarded.
     */
    public void scheduleAnimation(float f) {
        awaitAnimation();
        this.pendingAnimation = AnimationScheduler.schedule(() -> {
            return computeAnimation(f);
        });
    }

    /**
     * Returns null when nothing is pending or when get fails. Failures other than interruption are
     * logged, and the Future is cleared in every case.
     */
    public RenderContext<TAnimatable> awaitAnimation() {
        if (this.pendingAnimation != null) {
            RenderContext<TAnimatable> renderContextC = null;
            try {
                renderContextC = this.pendingAnimation.get();
            } catch (InterruptedException ignored) {
            } catch (Exception e) {
                BradeTix.LOGGER.error("Error updating animation.", e);
            }
            this.pendingAnimation = null;
            return renderContextC;
        }
        return null;
    }

    /**
     * Prefers a pending scheduled result over computing synchronously, so the frame uses the
     * already queued work.
     */
    public RenderContext<TAnimatable> resolveAnimation(float f) {
        if (this.pendingAnimation != null) {
            return awaitAnimation();
        }
        return computeAnimation(f);
    }

    public RenderContext<TAnimatable> updateAnimation(float f) {
        awaitAnimation();
        return computeAnimation(f);
    }

    @Nullable
    protected RenderContext<TAnimatable> computeAnimation(float f) {
        // Returns null without building any context when the model finds no spec for the current
        // animation name.
        if (!this.model.updateState(this.animatable)) {
            return null;
        }
        Entity entity = this.animatable.getEntity();
        LivingEntity livingEntity = entity instanceof LivingEntity ? (LivingEntity) entity : null;
        // The entity counts as riding only if its vehicle asks riders to sit. Riding leaves walk
        // speed and position at zero.
        boolean z = entity.isPassenger() &&
                entity.getVehicle() != null &&
                entity.getVehicle().shouldRiderSit();
        float f2 = 0.0f;
        float reverseDelta = 0.0f;
        if (!z && entity.isAlive() && livingEntity != null) {
            reverseDelta = livingEntity.walkAnimation.speed(f);
            f2 = livingEntity.walkAnimation.position(f);
            // Baby walk position is tripled; for example, a position of 2.0 becomes 6.0.
            if (livingEntity.isBaby()) {
                f2 *= 3.0f;
            }
        }
        BoneState boneC = new BoneState();
        boneC.riding = z;
        float yHeadRotO = 0.0f;
        float yHeadRotation = 0.0f;
        float f3 = 0.0f;
        if (livingEntity != null) {
            boneC.baby = livingEntity.isBaby();
            // Despite its name, yHeadRotO holds the interpolated body yaw here, and f3 becomes
            // head yaw relative to the body.
            yHeadRotO = Mth.rotLerp(f, livingEntity.yBodyRotO, livingEntity.yBodyRot);
            yHeadRotation = Mth.rotLerp(f, livingEntity.yHeadRotO, livingEntity.yHeadRot);
            f3 = yHeadRotation - yHeadRotO;
        }
        if (z && (entity.getVehicle() instanceof LivingEntity)) {
            LivingEntity livingEntity2 = (LivingEntity) entity.getVehicle();
            // On a living vehicle, head yaw relative to the vehicle body is wrapped and clamped to
            // ±85, and body yaw is derived from it. For example, a difference of 60 gives 3600,
            // which is more than 2500, so body yaw moves a further 12 toward the head and f3 ends
            // at 48.
            float yHeadRotDiff = yHeadRotation - Mth.rotLerp(f, livingEntity2.yBodyRotO, livingEntity2.yBodyRot);
            float wrapDegrees2 = Mth.clamp(Mth.wrapDegrees(yHeadRotDiff), -85.0f, 85.0f);
            yHeadRotO = yHeadRotation - wrapDegrees2;
            if (wrapDegrees2 * wrapDegrees2 > 2500.0f) {
                yHeadRotO += wrapDegrees2 * 0.2f;
            }
            f3 = yHeadRotation - yHeadRotO;
        }
        boneC.headPitch = Mth.lerp(f, entity.xRotO, entity.getXRot());
        boneC.negHeadPitch = -boneC.headPitch;
        boneC.relHeadYaw = f3;
        // Unlike relHeadYaw, which stays raw, the negated value is wrapped and clamped to ±85
        // first.
        boneC.negHeadYaw = -Mth.clamp(Mth.wrapDegrees(f3), -85.0f, 85.0f);
        boneC.bodyYaw = yHeadRotO;
        boneC.tickCount = entity.tickCount + f;
        // The moving flag is set when the absolute walk speed reaches 0.15; for example, speed 0.2
        // or -0.2 sets it and 0.1 does not.
        RenderContext<TAnimatable> renderContextC = new RenderContext<>(this.animatable, f2, reverseDelta, f, reverseDelta <= (-getThreshold()) || reverseDelta >= getThreshold(), Collections.singletonList(boneC));
        AnimationContext<?> animationContextC = new AnimationContext<>(entity, this, renderContextC, boneC);
        animationContextC.setEventHandler(getEventHandler());
        this.model.applyAnimation(this.animatable, animationContextC, renderContextC);
        return renderContextC;
    }

    protected void markStarted() {
        this.started = true;
    }

    public abstract boolean isActive();

    public boolean isStarted() {
        return this.started;
    }

    @Nullable
    public AnimationEventHandler getEventHandler() {
        return null;
    }

    public boolean isLooping() {
        return false;
    }

    public abstract float getBodyYaw();

    public abstract float getTickCount();

    private float getThreshold() {
        return 0.15f;
    }

    public TAnimatable getAnimatable() {
        return this.animatable;
    }

    public TModel getModel() {
        return this.model;
    }

    public boolean isEntityValid() {
        return !this.animatable.getEntity().isRemoved();
    }

    public String getAnimationName() {
        return this.model.getAnimationName(this.animatable);
    }

    public ResourceLocation getModelLocation() {
        return ((AnimatableModelBase) this.model).getModelLocation((Object) this.animatable);
    }
}
