/*
 * Base for per-entity animators that turn an entity's current state into a RenderContext and run
 * its animations against it. buildAnimation reads limb swing, yaw, pitch and age from the entity
 * into a ModelTransformState, wraps it in a context and task, and calls tickAnimation, which
 * advances the accumulated animation time and hands it to the AnimationManager. Updates can run on
 * the AnimationScheduler: startAnimation submits buildAnimation and stores the future, and
 * awaitAnimation, resolveAnimation and forceAnimation collect or replace it, so at most one build
 * is pending at a time. Subclasses provide the animation data, texture and playback settings
 * through the abstract getters.
 */
package com.obretra.bradetix;

import java.util.Collections;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3673;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EntityAnimator<TEntity extends class_1297> {
    /**
     * tickAnimation uses endTime as the baseline clock reading and speed as the time elapsed since
     * that baseline.
     */
    private final EventTimeline timeline = new EventTimeline();

    private final AnimationManager animationManager;

    protected TEntity entity;

    /**
     * Cached layout, rebuilt by refreshAnimationData only when getAnimationData returns a
     * different object.
     */
    private ModelLayout animationData;
    // 从指定帧耗时（相较于 0 时刻）
    private double totalTime;

    // 上一帧的帧耗时
    private double lastTime;

    private boolean initialized = false;

    /**
     * Holds the result of the last asynchronous build until awaitAnimation collects it.
     */
    @Nullable
    private Future<RenderContext<?>> pendingUpdate;

    public double getTotalTime() {
        return totalTime;
    }

    protected EntityAnimator(TEntity entity, boolean addToRenderableList) {
        this.entity = entity;
        this.animationManager = new AnimationManager<>(this);
        if (addToRenderableList) {
            RenderableRegistry.register(this);
        }
    }
    public void addAnimation(AnimationTarget target) {
        this.timeline.addEvent(target);
    }
    public EventTimeline getState() {
        return this.timeline;
    }
    abstract public String getAnimationName();
    abstract public class_2960 getTextureLocation();
    abstract public ModelDefinition2 getAnimationData();
    abstract public boolean isLooping();
    abstract public float getSpeed();
    abstract public float getBlendTime();
    @Nullable
    abstract public Animation getAnimationParameter(String name);
    @Nullable
    public ModelGroup findController(String name) {
        return null;
    }
    public int getPriority() {
        return 0;
    }

    public boolean canRemove() {
        return false;
    }

    /**
     * Compared against the limb swing amount in buildAnimation: a magnitude of 0.15 or more marks
     * the entity as walking, so 0.2 is walking and 0.1 is not.
     */
    protected float getWalkThreshold() {
        return 0.15F;
    }
    protected void applyTime(double frameTime) {
    }

    public final TEntity getEntity() {
        return this.entity;
    }

    @Nullable
    public AngleSource getAnimation(String name) {
        return this.animationManager.getAnimation(name);
    }

    public boolean tickAnimation(AnimationTask<?> task, @NotNull RenderContext<?> renderContext) {
        var minecraft = class_310.method_1551();
        boolean firstPerson = isFirstPerson();
        // In first person the clock comes from class_3673.method_15974() scaled by 20; otherwise
        // from getDeltaTime.
        double currentTime = firstPerson
                ? class_3673.method_15974() * 20.0
                : getDeltaTime();
        // A value of -1.0 marks an unset baseline: the first call only records the clock, so
        // totalTime does not move on that frame.
        if (this.timeline.endTime == -1.0) {
            this.timeline.endTime = currentTime;
        } else {
            this.timeline.speed = currentTime - this.timeline.endTime;
            // lastTime is updated even when totalTime is held, so time frozen while method_1493()
            // is true and reversed is false is skipped, not replayed, on resume. Example: baseline
            // 10, clock 10.5 gives speed 0.5 and adds 0.5; clock 10.8 then gives speed 0.8 and
            // adds 0.3.
            if (!minecraft.method_1493() || this.timeline.reversed) {
                this.totalTime += (this.timeline.speed - this.lastTime);
            }
            this.lastTime = this.timeline.speed;
        }
        renderContext.time = this.totalTime;
        applyTime(this.totalTime);
        // With no animations loaded, time still advances and applyTime still runs, but false is
        // returned.
        if (!getAnimationManager().isEmpty()) {
            return getAnimationManager().animate(this.totalTime, firstPerson, renderContext, task);
        }
        return false;
    }

    public AnimationManager getAnimationManager() {
        return this.animationManager;
    }

    public boolean refreshAnimationData() {
        ModelDefinition2 newAnimationData = this.getAnimationData();
        if (newAnimationData == null) {
            this.animationData = null;
            return false;
        }

        // Compared by reference, so returning the same definition object keeps the layout and the
        // manager's animations as they are.
        if (this.animationData == null || newAnimationData != this.animationData.getSource()) {
            this.animationData = new ModelLayout(newAnimationData);
            this.animationManager.setAnimations(this.animationData.getPartsByName());
        }
        return true;
    }

    public ModelLayout getAnimationLayout() {
        return this.animationData;
    }

    public double getDeltaTime() {
        return PoseTransforms.getFrameTimeSeconds();
    }

    public boolean isFirstPerson() {
        return false;
    }

    public AnimationEventDispatcher getEventDispatcher() {
        return this.animationManager.getBoneTree();
    }

    public void setAnimationListener(AnimationListener callback, @Nullable Consumer<String> childCallback) {
        this.animationManager.query(callback, childCallback);
    }

    public AnimationTransformContext getTransformContext() {
        return this.animationManager.getScope();
    }


    /**
     * Waiting for the previous build first keeps a single future in flight and drops that build's
     * result.
     */
    public void startAnimation(float frameTimeSeconds) {
        awaitAnimation();
        pendingUpdate = AnimationScheduler.submit(() -> buildAnimation(frameTimeSeconds));
    }

    public RenderContext<?> awaitAnimation() {
        if (pendingUpdate != null) {
            RenderContext<?> result = null;
            try {
                // An interrupted wait is ignored silently, other failures are logged, and in both
                // cases null is returned and the future cleared.
                result = pendingUpdate.get();
            } catch (InterruptedException ignored) {
            } catch (Exception e) {
                BradeTix.LOGGER.error("Error updating animation.", e);
            }
            pendingUpdate = null;
            return result;
        }
        return null;
    }

    public RenderContext<?> resolveAnimation(float frameTimeSeconds) {
        // When a build is pending, its result is returned and frameTimeSeconds is not used.
        if (pendingUpdate != null) {
            return awaitAnimation();
        }
        return buildAnimation(frameTimeSeconds);
    }

    /**
     * Unlike resolveAnimation, any pending result is discarded and a fresh build runs on the
     * calling thread.
     */
    public RenderContext<?> forceAnimation(float frameTimeSeconds) {
        awaitAnimation();
        return buildAnimation(frameTimeSeconds);
    }

    @Nullable
    protected RenderContext<?> buildAnimation(float partialTicks) {
        // Returns null when the subclass has no animation data, so the time and animations are not
        // ticked on that frame.
        if (!refreshAnimationData()) return null;
        class_1297 entity = this.entity;
        class_1309 entityLiving = entity instanceof class_1309 ? (class_1309) entity : null;

        boolean mounted = entity.method_5765() && entity.method_5854() != null;

        float limbSwingAmount = 0, limbSwing = 0;
        // Limb swing stays at zero while mounted, when method_5805() is false, or for entities
        // that are not class_1309.
        if (!mounted && entity.method_5805() && entityLiving != null) {
            limbSwingAmount = entityLiving.field_42108.method_48570(partialTicks);
            limbSwing = entityLiving.field_42108.method_48572(partialTicks);

            // The limb swing is tripled when method_6109 is true.
            if (entityLiving.method_6109()) limbSwing *= 3f;
        }
        ModelTransformState modelTransform = new ModelTransformState();
        modelTransform.visible = mounted;

        float finalBodyYaw = 0.0F, yawHead = 0.0F, headYaw = 0.0F;
        if (entityLiving != null) {
            modelTransform.locked = entityLiving.method_6109();
            finalBodyYaw = class_3532.method_17821(partialTicks, entityLiving.field_6220, entityLiving.field_6283);
            yawHead = class_3532.method_17821(partialTicks, entityLiving.field_6259, entityLiving.field_6241);
            headYaw = yawHead - finalBodyYaw;
        }

        // When riding a class_1309, the head angle relative to the vehicle's body is clamped to
        // ±85 and the body yaw rebuilt from it. Example: a relative angle of 100 after
        // method_15393 clamps to 85, body is yawHead - 85, and since 85² exceeds 2500 (beyond ±50)
        // the body turns a further 17.
        if (mounted && entity.method_5854() instanceof class_1309) {
            class_1309 vehicle = (class_1309) entity.method_5854();
            float headYaw1 = class_3532.method_15393(yawHead - class_3532.method_17821(partialTicks, vehicle.field_6220, vehicle.field_6283));
            float clampedYaw = class_3532.method_15363(headYaw1, -85.0f, 85.0f);
            finalBodyYaw = yawHead - clampedYaw;
            if (clampedYaw * clampedYaw > 2500.0f) finalBodyYaw += clampedYaw * 0.2f;
            headYaw = yawHead - finalBodyYaw;
        }

        // Pitch feeds rotX and, negated, posZ; headYaw, its clamped negation, body yaw and age
        // plus partialTicks fill the other fields.
        modelTransform.rotX = class_3532.method_16439(partialTicks, entity.field_6004, entity.method_36455());
        modelTransform.posZ = -modelTransform.rotX;

        modelTransform.posY = headYaw;
        modelTransform.posX = -class_3532.method_15363(class_3532.method_15393(headYaw), -85.0f, 85.0f);
        modelTransform.rotZ = finalBodyYaw;
        modelTransform.rotY = entity.field_6012 + partialTicks;

        RenderContext<?> context = new RenderContext<>(
                this,
                limbSwing,
                limbSwingAmount,
                partialTicks,
                (limbSwingAmount <= -getWalkThreshold() || limbSwingAmount >= getWalkThreshold()),
                Collections.singletonList(modelTransform)
        );

        var task = new AnimationTask<>(entity, this, context, modelTransform);
        // The sink is null unless a subclass overrides getRotationTracker.
        task.setSink(getRotationTracker());

        // The context is returned whether or not tickAnimation reports that any animation ran.
        tickAnimation(task, context);
        return context;
    }

    protected void markInitialized() {
        this.initialized = true;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    @Nullable
    public MessageSink getRotationTracker() {
        return null;
    }

    public boolean isInLoadedWorld() {
        // The world objects are compared by reference, and method_31481() must also be false.
        return class_310.method_1551().field_1687 == entity.method_37908() && !entity.method_31481();
    }
}
