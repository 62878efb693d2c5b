/*
 * Drives client-side model animation for one entity by keeping an animation clock, building a
 * per-frame pose snapshot from the entity's movement and rotations, and passing that snapshot to a
 * PhysicsSimulator. computeAnimation first makes sure a layout exists for the current model
 * definition. It then turns walk and yaw values into a ModelConfig, wraps them in a ModelPart and
 * EntityContext, and calls applyAnimation, which advances the clock and runs the simulator when it
 * has work. Frames are computed either on the calling thread or through ClientTaskRunner. Only one
 * pending future is held, and any earlier one is awaited before a new one is submitted.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.Blaze3D;

import java.util.Collections;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AnimatableObject<TEntity extends Entity> {
    /**
     * Holds the clock origin (limit), the elapsed time since that origin (baseScale) and the
     * locked flag; applyAnimation treats a limit of -1.0 as an origin not yet set.
     */
    private final ModelConfig2 timer = new ModelConfig2();
    private final PhysicsSimulator animator;
    protected TEntity entity;
    private ModelLayout currentAnimation;
    /**
     * Accumulates only the deltas that applyAnimation lets through, so it can lag behind the
     * elapsed time after pauses.
     */
    private double animationTime;
    private double lastTime;
    private boolean initialized = false;
    @Nullable
    private Future<ModelPart<?>> pendingUpdate;

    /**
     * The simulator gets a back-reference to this object, and passing register as true also adds
     * it to AnimationRegistry.
     */
    protected AnimatableObject(TEntity entity, boolean register) {
        this.entity = entity;
        this.animator = new PhysicsSimulator<>(this);
        if (register) {
            AnimationRegistry.register(this);
        }
    }

    public double getAnimationTime() {
        return this.animationTime;
    }

    public void addListener(ModelComponent component) {
        this.timer.addLayer(component);
    }

    public ModelConfig2 getTimer() {
        return this.timer;
    }

    public abstract String getModelName();

    public abstract ResourceLocation getTextureLocation();

    public abstract ModelDefinition getModel();

    public abstract boolean isVisible();

    public abstract float getScale();

    public abstract float getEyeHeight();

    public boolean isFirstPerson() {
        return false;
    }

    @Nullable
    public abstract ModelPartTransform getAnimation(String name);

    @Nullable
    public ModelVariable getPart(String name) {
        return null;
    }

    public int getLayerCount() {
        return 0;
    }

    protected float getWalkSpeedThreshold() {
        return 0.15F;
    }

    protected void onTimeUpdate(double time) {
    }

    public final TEntity getEntity() {
        return this.entity;
    }

    @Nullable
    public PartState findAnimation(String name) {
        return this.animator.getPartState(name);
    }

    /**
     * The time source is Blaze3D seconds times 20 (ticks at 20 per second) when realtime, or
     * getTickTime otherwise. For example, with origin 100, sample 105 and lastTime 3, baseScale
     * becomes 5 and animationTime grows by 2. The result is false when the simulator has nothing
     * queued.
     */
    public boolean applyAnimation(EntityContext<?> context, @NotNull ModelPart<?> modelPart) {
        Minecraft minecraft = Minecraft.getInstance();
        boolean realtime = this.isRealtime();
        double time = realtime ? Blaze3D.getTime() * 20.0 : this.getTickTime();
        if (this.timer.limit == -1.0) {
            this.timer.limit = time;
        } else {
            this.timer.baseScale = time - this.timer.limit;
            // Animation time only advances while the game runs, unless the timer is locked
            if (!minecraft.isPaused() || this.timer.locked) {
                double delta = this.timer.baseScale - this.lastTime;
                this.animationTime += delta;
            }
            // This is updated even while paused, so the first delta after resuming covers only one
            // frame and the animation does not jump.
            this.lastTime = this.timer.baseScale;
        }
        modelPart.offset = this.animationTime;
        this.onTimeUpdate(this.animationTime);
        if (!this.getAnimator().isEmpty()) {
            return this.getAnimator().simulate(this.animationTime, realtime, modelPart, context);
        }
        return false;
    }

    public PhysicsSimulator getAnimator() {
        return this.animator;
    }

    /**
     * The layout is rebuilt only when the definition object differs by reference, which also
     * resets the simulator's parts. A null model clears the layout, and computeAnimation then
     * returns null.
     */
    public boolean refreshAnimation() {
        ModelDefinition model = this.getModel();
        if (model == null) {
            this.currentAnimation = null;
            return false;
        }
        if (this.currentAnimation == null || model != this.currentAnimation.getDefinition()) {
            this.currentAnimation = new ModelLayout(model);
            this.animator.setParts(this.currentAnimation.getPartsByName());
        }
        return true;
    }

    public ModelLayout getCurrentAnimation() {
        return this.currentAnimation;
    }

    public double getTickTime() {
        return PoseTransforms.getFrameTimeSeconds();
    }

    public boolean isRealtime() {
        return false;
    }

    public AnimationStage getAnimationSet() {
        return this.animator.getEventQueue();
    }

    public void loadAnimations(MolangExpression expression, @Nullable Consumer<String> consumer) {
        this.animator.queueQuery(expression, consumer);
    }

    public PlayerState getAnimationLayers() {
        return this.animator.getHooks();
    }

    public void setVisible(boolean visible) {
    }

    /**
     * Finishing the previous task first keeps at most one future in flight and blocks until that
     * task completes.
     */
    public void startAnimationUpdate(float partialTick) {
        this.finishAnimationUpdate();
        this.pendingUpdate = ClientTaskRunner.submit(() -> this.computeAnimation(partialTick));
    }

    /**
     * get blocks until the task ends. An interrupt yields null without logging, other failures are
     * logged, and the field is cleared in every case.
     */
    public ModelPart<?> finishAnimationUpdate() {
        if (this.pendingUpdate != null) {
            ModelPart modelPart = null;
            try {
                modelPart = this.pendingUpdate.get();
            } catch (InterruptedException ignored) {
            } catch (Exception exception) {
                BradeTix.LOGGER.error("Error updating animation.", exception);
            }
            this.pendingUpdate = null;
            return modelPart;
        }
        return null;
    }

    /**
     * A pending result is returned even if it was computed with a different partialTick than the
     * one passed here.
     */
    public ModelPart<?> resolveAnimation(float partialTick) {
        if (this.pendingUpdate != null) {
            return this.finishAnimationUpdate();
        }
        return this.computeAnimation(partialTick);
    }

    /**
     * Any pending result is waited for and then discarded in favour of a fresh computation.
     */
    public ModelPart<?> computeAnimationSync(float partialTick) {
        this.finishAnimationUpdate();
        return this.computeAnimation(partialTick);
    }

    @Nullable
    protected ModelPart<?> computeAnimation(float partialTick) {
        if (!this.refreshAnimation()) {
            return null;
        }
        Entity owner = this.entity;
        LivingEntity livingEntity = owner instanceof LivingEntity ? (LivingEntity) owner : null;
        boolean riding = owner.isPassenger() && owner.getVehicle() != null && owner.getVehicle().shouldRiderSit();
        float walkSpeed = 0.0F;
        float walkPosition = 0.0F;
        // Walk values stay 0 when riding, dead or not a LivingEntity; for babies the position is
        // tripled so limbs cycle faster.
        if (!riding && owner.isAlive() && livingEntity != null) {
            walkSpeed = livingEntity.walkAnimation.speed(partialTick);
            walkPosition = livingEntity.walkAnimation.position(partialTick);
            if (livingEntity.isBaby()) {
                walkPosition *= 3.0F;
            }
        }
        ModelConfig config = new ModelConfig();
        // visible carries the riding flag, and sneaking below carries the baby flag.
        config.visible = riding;
        float bodyYaw = 0.0F;
        float headYaw = 0.0F;
        float relativeYaw = 0.0F;
        if (livingEntity != null) {
            config.sneaking = livingEntity.isBaby();
            bodyYaw = Mth.rotLerp(partialTick, livingEntity.yBodyRotO, livingEntity.yBodyRot);
            headYaw = Mth.rotLerp(partialTick, livingEntity.yHeadRotO, livingEntity.yHeadRot);
            relativeYaw = headYaw - bodyYaw;
        }
        // While riding, the body yaw follows the vehicle within a limited head turn
        if (riding && owner.getVehicle() instanceof LivingEntity) {
            LivingEntity vehicle = (LivingEntity) owner.getVehicle();
            // Example: head 100, vehicle body 0 gives clamp 85 and bodyYaw 15. Because 85 squared
            // exceeds 2500 (more than 50 degrees), 17 is added, giving bodyYaw 32 and relativeYaw
            // 68.
            float clamp = Mth.clamp(Mth.wrapDegrees(headYaw - Mth.rotLerp(partialTick, vehicle.yBodyRotO, vehicle.yBodyRot)), -85.0F, 85.0F);
            bodyYaw = headYaw - clamp;
            if (clamp * clamp > 2500.0F) {
                bodyYaw += clamp * 0.2F;
            }
            relativeYaw = headYaw - bodyYaw;
        }
        // The interpolated pitch goes to offsetX and its negation to roll, while the pitch field
        // receives the negated relative yaw clamped to 85 degrees.
        config.offsetX = Mth.lerp(partialTick, owner.xRotO, owner.getXRot());
        config.roll = -config.offsetX;
        config.yaw = relativeYaw;
        config.pitch = -Mth.clamp(Mth.wrapDegrees(relativeYaw), -85.0F, 85.0F);
        config.offsetZ = bodyYaw;
        // Age in ticks plus the partial tick gives a continuous time value between ticks.
        config.offsetY = owner.tickCount + partialTick;
        // The flag is true whenever the magnitude of walkSpeed is at least getWalkSpeedThreshold(), 0.15 by default.
        ModelPart modelPart = new ModelPart<>(this, walkPosition, walkSpeed, partialTick, walkSpeed <= -this.getWalkSpeedThreshold() || walkSpeed >= this.getWalkSpeedThreshold(), Collections.singletonList(config));
        // The context shares the same ModelPart and config, so simulator changes show up in the
        // returned part.
        EntityContext context = new EntityContext<>(owner, this, modelPart, config);
        // By default the callback is null.
        context.setListener(this.getAnimationCallback());
        this.applyAnimation(context, modelPart);
        return modelPart;
    }

    protected void markInitialized() {
        this.initialized = true;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    @Nullable
    public RenderListener getAnimationCallback() {
        return null;
    }

    public boolean isAnimationEnabled() {
        return false;
    }

    public boolean isInWorld() {
        // Compares levels by reference, so this is true only while the entity belongs to the
        // client's current level and has not been removed.
        return Minecraft.getInstance().level == this.entity.level() && !this.entity.isRemoved();
    }

    public boolean isAnimationFrozen() {
        return false;
    }
}
