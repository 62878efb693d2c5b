/*
 * Base class that ties one entity to animation timing, controllers and a cached animation set.
 * computeUpdate reads the entity's pose for a partial tick into a RenderLayerData, wraps it in an
 * AnimationUpdate and AnimationEvent2, and passes both to updateAnimations, which advances the
 * accumulated time and lets the controls update. Work can run on AnimationScheduler through
 * scheduleUpdate and be collected with consumePendingUpdate. Only one pending future is kept, and
 * any earlier one is waited on first. computeUpdate returns null unless refreshCachedState finds a
 * source.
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

public abstract class AnimatableEntity<TEntity extends class_1297> {
	/**
	 * Its startTime of -1.0 marks that no update has run yet; the first updateAnimations call only
	 * records the start time.
	 */
	private final AnimationState timing = new AnimationState();

	private final AnimationControls controls;

	protected TEntity entity;

	private CachedAnimation cachedState;

	/**
	 * Sum of elapsed deltas from unpaused updates only, so paused periods never count toward
	 * animation time.
	 */
	private double totalTime;

	/**
	 * Elapsed value seen at the previous update, used to turn elapsed time into a per-update
	 * delta.
	 */
	private double lastTime;

	@Nullable
	private Future<AnimationUpdate<?>> pendingUpdate;

	private boolean started = false;

	// ==================== 构造方法与初始化 ====================

	protected AnimatableEntity(TEntity instance, boolean startManaging) {
		entity = instance;
		controls = new AnimationControls<>(this);
		if (startManaging) {
			// Tracker registration happens only when the caller asks for it.
			AnimatableTracker.register(this);
		}
	}

	public double getTotalTime() {
		return totalTime;
	}

	public void addController(AnimationController controller) {
		timing.addController(controller);
	}

	public AnimationState getTiming() {
		return timing;
	}

	// ==================== 抽象方法（子类必须实现）====================

	public abstract String getModelId();

	public abstract class_2960 getModelLocation();

	public abstract AnimationSource getAnimationSource();

	public abstract boolean isActive();

	public abstract float getWidthScale();

	public abstract float getHeightScale();

	// ==================== 默认方法 ====================

	public boolean isCustomized() {
		return false;
	}

	@Nullable
	public abstract AnimationData getAnimationData(String path);

	@Nullable
	public BoneAnimation getBoneAnimation(String boneName) {
		return null;
	}

	public int getPriority() {
		return 0;
	}

	/**
	 * A limb speed counts as moving when its magnitude reaches this value, so 0.1 is still and
	 * -0.2 is moving.
	 */
	protected float getMoveThreshold() {
		return 0.15f;
	}

	protected void onTimeUpdated(double time) {
	}

	public final TEntity getEntity() {
		return entity;
	}

	@Nullable
	public AnimationState2 getAnimationState(String jointName) {
		return controls.getState(jointName);
	}

	public boolean updateAnimations(AnimationEvent2<?> event, @NotNull AnimationUpdate<?> update) {
		class_310 minecraft = class_310.method_1551();
		boolean useRealTime = usesRealTime();
		// In real-time mode the clock value is scaled by 20; otherwise AnimationClock supplies the
		// time.
		double currentTime = useRealTime ? class_3673.method_15974() * 20.0 : getGameTime();
		if (timing.startTime == -1.0) {
			timing.startTime = currentTime;
		} else {
			timing.elapsed = currentTime - timing.startTime;
			// total time only advances while the game is not paused, unless the timing ignores the pause
			if (!minecraft.method_1493() || timing.tickWhilePaused) {
				double deltaTime = timing.elapsed - lastTime;
				totalTime += deltaTime;
			}
			// lastTime is updated even while paused, so after a pause the next delta covers only
			// the unpaused interval. Example: elapsed 10 with lastTime 7 adds 3 to totalTime.
			lastTime = timing.elapsed;
		}
		update.animationTime = totalTime;
		onTimeUpdated(totalTime);
		// The controls update only runs when the controls are not paused; otherwise this returns
		// false.
		return !getControls().isPaused() && getControls().update(totalTime, useRealTime, update, event);
	}

	public AnimationControls getControls() {
		return controls;
	}

	public boolean refreshCachedState() {
		AnimationSource source = getAnimationSource();
		if (source == null) {
			cachedState = null;
			return false;
		}
		// The check is by identity, so an equal but distinct source object still rebuilds the
		// cache and re-applies the animation set.
		if (cachedState == null || source != cachedState.getSource()) {
			cachedState = new CachedAnimation(source);
			controls.applyAnimationSet(cachedState.getAnimations());
		}
		return true;
	}

	public CachedAnimation getCachedState() {
		return cachedState;
	}

	public double getGameTime() {
		double time = AnimationClock.getTime();
		return time;
	}

	public boolean usesRealTime() {
		return false;
	}

	public ModelRenderState getRenderState() {
		return controls.getRenderState();
	}

	public void loadAnimation(ParsedAnimation animation, @Nullable Consumer<String> postProcess) {
		controls.loadAnimation(animation, postProcess);
	}

	public ValueSource getValueSource() {
		return controls.getValueSource();
	}

	public void scheduleUpdate(float partialTick) {
		// Blocks until any earlier scheduled update finishes and discards its result before
		// scheduling a new one.
		consumePendingUpdate();
		pendingUpdate = AnimationScheduler.submit(() -> {
			return computeUpdate(partialTick);
		});
	}

	public AnimationUpdate<?> consumePendingUpdate() {
		AnimationUpdate<?> result = null;
		if (pendingUpdate != null) {
			try {
				// get blocks the caller. An interrupt is swallowed and other failures are logged,
				// giving null, and the future is cleared in every case.
				result = pendingUpdate.get();
			} catch (InterruptedException e) {
			} catch (Exception e) {
				BradeTix.LOGGER.error("Error updating animation.", e);
			}
			pendingUpdate = null;
			return result;
		}
		return null;
	}

	public AnimationUpdate<?> getOrComputeUpdate(float partialTick) {
		// A pending result was computed with the partialTick given when it was scheduled, not this
		// one.
		if (pendingUpdate != null) {
			return consumePendingUpdate();
		}
		return computeUpdate(partialTick);
	}

	public AnimationUpdate<?> forceUpdate(float partialTick) {
		consumePendingUpdate();
		return computeUpdate(partialTick);
	}

	@Nullable
	protected AnimationUpdate<?> computeUpdate(float partialTick) {
		if (!refreshCachedState()) {
			return null;
		}
		TEntity entity = this.entity;
		class_1309 livingEntity = entity instanceof class_1309 ? (class_1309)entity : null;
		boolean riding = entity.method_5765() && entity.method_5854() != null;
		float limb_speed = 0.0f;
		float limbPosition = 0.0f;
		// Limb values stay zero for riders, dead entities and entities that are not class_1309;
		// for a class_1309 for which method_6109 returns true, limb position is tripled.
		if (!riding && entity.method_5805() && livingEntity != null) {
			limb_speed = livingEntity.field_42108.method_48570(partialTick);
			limbPosition = livingEntity.field_42108.method_48572(partialTick);
			if (livingEntity.method_6109()) {
				limbPosition *= 3.0f;
			}
		}
		RenderLayerData renderlayerdata = new RenderLayerData();
		renderlayerdata.isRiding = riding;
		float bodyYaw = 0.0f;
		float headYaw = 0.0f;
		float netHeadYaw = 0.0f;
		if (livingEntity != null) {
			renderlayerdata.isChild = livingEntity.method_6109();
			bodyYaw = class_3532.method_17821(partialTick, livingEntity.field_6220, livingEntity.field_6283);
			headYaw = class_3532.method_17821(partialTick, livingEntity.field_6259, livingEntity.field_6241);
			netHeadYaw = headYaw - bodyYaw;
		}
		// When riding a class_1309, body yaw comes from the vehicle, and the head offset is
		// clamped to ±85 then, past 50 (2500 is 50 squared), pushed 20% further. Example: head 100
		// and vehicle body 0 give an offset of 100 after the first call, which clamps to 85, so
		// body is 15, then 32, and netHeadYaw is 68.
		if (riding && entity.method_5854() instanceof class_1309) {
			livingEntity = (class_1309)entity.method_5854();
			bodyYaw = class_3532.method_17821(partialTick, livingEntity.field_6220, livingEntity.field_6283);
			float yawOffset = class_3532.method_15393(headYaw - bodyYaw);
			float clampedYaw = class_3532.method_15363(yawOffset, -85.0f, 85.0f);
			bodyYaw = headYaw - clampedYaw;
			if (clampedYaw * clampedYaw > 2500.0f) {
				bodyYaw += clampedYaw * 0.2f;
			}
			netHeadYaw = headYaw - bodyYaw;
		}
		float pitch = class_3532.method_16439(partialTick, entity.field_6004, entity.method_36455());
		renderlayerdata.headPitch = pitch;
		renderlayerdata.negatedPitch = -pitch;
		renderlayerdata.netHeadYaw = netHeadYaw;
		renderlayerdata.clampedHeadYaw = -class_3532.method_15363(class_3532.method_15393(netHeadYaw), -85.0f, 85.0f);
		renderlayerdata.bodyYaw = bodyYaw;
		renderlayerdata.ageInTicks = entity.field_6012 + partialTick;
		// The moving flag uses the magnitude of limb_speed against getMoveThreshold.
		AnimationUpdate<?> update = new AnimationUpdate<>(this, limbPosition, limb_speed, partialTick, limb_speed <= -getMoveThreshold() || limb_speed >= getMoveThreshold(), Collections.singletonList(renderlayerdata));
		AnimationEvent2<?> event = new AnimationEvent2<>(entity, this, update, renderlayerdata);
		// The listener is null unless a subclass overrides getStateListener.
		event.setListener(getStateListener());
		updateAnimations(event, update);
		return update;
	}

	protected void markStarted() {
		started = true;
	}

	public boolean isStarted() {
		return started;
	}

	@Nullable
	public DebugLogger getStateListener() {
		return null;
	}

	public boolean isPreview() {
		return false;
	}

	public boolean isInCurrentLevel() {
		// True only when the entity's level is the client's current one and method_31481 returns
		// false.
		return class_310.method_1551().field_1687 == entity.method_37908() && !entity.method_31481();
	}

	public boolean isFrozen() {
		return false;
	}

	public void setSmoothing(boolean smoothing) {
	}
}
