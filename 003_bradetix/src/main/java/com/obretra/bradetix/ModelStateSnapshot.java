/*
 * Copies an AnimationState2's settings into the inherited fields when it is built, then apply
 * writes them back into that same source. This lets an earlier state be restored later. The
 * two-argument constructor can zero speed, fade time and blend threshold after copying.
 */
package com.obretra.bradetix;

public class ModelStateSnapshot extends BaseAnimationState {

	/**
	 * The state that apply writes into; it is fixed for the snapshot's lifetime.
	 */
	public final AnimationState2 source;

	@Deprecated
	public final AnimationDelta deltas = new AnimationDelta();

	public float blendWeight = 0.0f;

	public float blendTime = 0.0f;

	public float blendDelta = 0.0f;

	public boolean visible = true;

	public boolean animating = true;

	public boolean smoothing = true;


	// ==================== 构造与业务方法 ====================

	public ModelStateSnapshot(AnimationState2 source) {
		super(source.getEntityContext());
		this.speed = source.getSpeed();
		this.fadeTime = source.getFadeTime();
		this.blendThreshold = source.getBlendThreshold();
		this.totalTime = source.getTotalTime();
		this.lastTime = source.getLastTime();
		this.timing = source.getTiming();
		this.controls = source.getControls();
		this.cachedState = source.getCachedState();
		this.entity = source.getEntity();
		this.animationSource = source.getAnimationSource();
		this.interruptible = source.isInterruptible();
		this.source = source;
	}

	public ModelStateSnapshot(AnimationState2 source, boolean clearMotion) {
		this(source);
		// Only the three motion values are zeroed; timing, controls, cache and entity are still
		// copied.
		if (clearMotion) {
			this.speed = 0.0f;
			this.fadeTime = 0.0f;
			this.blendThreshold = 0.0f;
		}
	}

	public void apply() {
		// The animation is set first, and the stored values are then written over the source.
		source.setAnimation(animationSource, interruptible);
		source.setSpeed(speed);
		source.setFadeTime(fadeTime);
		source.setBlendThreshold(blendThreshold);
		source.setTotalTime(totalTime);
		source.setLastTime(lastTime);
		source.setTiming(timing);
		source.setControls(controls);
		source.setCachedState(cachedState);
		source.setEntity(entity);

		// The deltas are zeroed on every apply; no other code here writes them.
		deltas.weight = 0.0f;
		deltas.time = 0.0f;
		deltas.value = 0.0f;
	}
}
