/*
 * Drives frame-by-frame pose updates for a set of named model parts that belong to one entity
 * animator. animate is the entry point. A periodic trigger throttles it, and each run hands the
 * shared scope and random to the task and runs pending evaluators and the event dispatcher. Each
 * timeline target then writes position, rotation and scale into per-part snapshots, and any
 * channel left unwritten eases back toward its base before the result is pushed to the source.
 * setAnimations rebuilds the snapshot list and map and marks the state dirty so the next animate
 * refreshes target layers. Controllers and value queries sit in concurrent structures and are
 * serviced at the end of every completed animate.
 */
package com.obretra.bradetix;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Consumer;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

public class AnimationManager<T extends EntityAnimator<?>> {

    /**
     * Fixed scope slot under which setListener stores the roaming view, resolved once per class
     * load.
     */
    private static final int ROAMING_SCOPE = StringIdRegistry.getOrCreateId("roaming");

    /**
     * Snapshots in insertion order, iterated every frame; boneMap holds the same objects keyed by
     * name.
     */
    private final ReferenceArrayList<ModelPartSnapshot> bones = new ReferenceArrayList<>();

    private final Object2ReferenceOpenHashMap<String, ModelPartSnapshot> boneMap = new Object2ReferenceOpenHashMap<>();

    private final SparseObjectList scope = new SparseObjectList();

    private final Random random = new Random();

    private final AnimationEventDispatcher eventDispatcher = new AnimationEventDispatcher();

    /**
     * Listener and callback pairs queued by query and drained only by tick, so results arrive on
     * the thread that calls animate.
     */
    private final ConcurrentLinkedQueue<Pair<AnimationListener, Consumer<String>>> pendingQueries = new ConcurrentLinkedQueue<>();

    private final ConcurrentMap<String, SmoothValue> controllers = new ConcurrentHashMap<>();

    private final PeriodicTrigger ticker = new PeriodicTrigger(class_310.method_1551().method_22683().method_22092());

    private final T owner;

    /**
     * Evaluated once by applyPose on a dirty frame and then cleared; deferredBones below are
     * evaluated on every frame.
     */
    private List<AnimationListener> pendingBones;

    private List<AnimationListener> deferredBones;

    /**
     * Set by setAnimations and cleared after the next animate's target loop, so updateLayers runs
     * once per rebuild.
     */
    private boolean dirty = false;

    /**
     * A value of zero or below means no previous tick, which makes tick use its fixed first-frame
     * delta.
     */
    private long lastNanos = -1L;

    public AnimationManager(T owner) {
        this.owner = owner;
    }

    /**
     * Returns false without touching any state when force is false and the trigger does not fire.
     * A forced call still runs fully, but targets receive ticked as false.
     */
    public boolean animate(double time, boolean force, RenderContext<T> renderContext, AnimationTask<?> task) {
        boolean ticked = this.ticker.tick((float) (time / 20.0));
        if (!force && !ticked) {
            return false;
        }
        task.setScope(this.scope);
        task.setRandom(this.random);
        ActionContext<AnimationTask<?>> context = ActionContext.of(task);
        applyPose(context);
        EventTimeline timeline = this.owner.getState();
        for (AnimationTarget<T> target : timeline.getEvents()) {
            // A rebuilt bone list must reach every target before it plays, or targets would keep
            // references to discarded snapshots.
            if (this.dirty) {
                target.updateLayers(this.bones);
            }
            target.playAnimation(time, renderContext, context, ticked);
            boolean additive = target.isReady();
            // The listener captures this frame's context and the target's readiness. Each write it
            // makes also sets that channel's flag (visible, mirrored, childrenVisible), which
            // marks the channel as written for the easing pass below.
            target.setListener(provider -> {
                ModelPartSnapshot snapshot = provider.getPivot();
                provider.getPosition(context).ifPresent(vector -> {
                    ModelPartBase base = snapshot.source.getBase();
                    // The position delta accumulates into the snapshot's rotation vector in place.
                    // A ready target places the part at base plus the running total, and any other
                    // target places it at base plus only this delta.
                    Vec3Float offset = snapshot.rotation;
                    offset.x += vector.x();
                    offset.y += vector.y();
                    offset.z += vector.z();
                    if (additive) {
                        snapshot.posX = offset.x + base.posX;
                        snapshot.posY = offset.y + base.posY;
                        snapshot.posZ = offset.z + base.posZ;
                    } else {
                        snapshot.posX = vector.x() + base.posX;
                        snapshot.posY = vector.y() + base.posY;
                        snapshot.posZ = vector.z() + base.posZ;
                    }
                    snapshot.visible = true;
                });
                provider.getRotation(context).ifPresent(vector -> {
                    snapshot.rotX = vector.x();
                    snapshot.rotY = vector.y();
                    snapshot.rotZ = vector.z();
                    snapshot.mirrored = true;
                });
                provider.getScale(context).ifPresent(vector -> {
                    snapshot.scaleX = vector.x();
                    snapshot.scaleY = vector.y();
                    snapshot.scaleZ = vector.z();
                    snapshot.childrenVisible = true;
                });
            });
        }
        this.dirty = false;
        double duration = timeline.getScale();
        // For each channel, a set flag means it was written this frame. The flag's branch records
        // the time in offsetX, offsetY or offsetZ and clears the flag.
        for (ModelPartSnapshot snapshot : this.bones) {
            ModelPartBase base = snapshot.source.getBase();
            if (!snapshot.visible) {
                // The position channel's start time is reset to the current time, like rotation
                // and scale.
                double progress = Math.min((time - snapshot.offsetX) / duration, 1.0);
                // Only once the full duration has passed since the last write does lerp run, with
                // progress 1.0. With duration 10 and a last write at time 5, time 12 gives
                // progress 0.7 and leaves the pose alone, while time 15 reaches 1.0.
                if (progress >= 1.0) {
                    snapshot.posX = InterpolationUtil.lerp(progress, snapshot.posX, base.posX);
                    snapshot.posY = InterpolationUtil.lerp(progress, snapshot.posY, base.posY);
                    snapshot.posZ = InterpolationUtil.lerp(progress, snapshot.posZ, base.posZ);
                }
            } else {
                snapshot.offsetX = (float) time;
                snapshot.visible = false;
            }
            if (!snapshot.mirrored) {
                double progress = Math.min((time - snapshot.offsetY) / duration, 1.0);
                if (progress >= 1.0) {
                    snapshot.rotX = InterpolationUtil.lerp(progress, snapshot.rotX, base.rotX);
                    snapshot.rotY = InterpolationUtil.lerp(progress, snapshot.rotY, base.rotY);
                    snapshot.rotZ = InterpolationUtil.lerp(progress, snapshot.rotZ, base.rotZ);
                }
            } else {
                snapshot.offsetY = (float) time;
                snapshot.mirrored = false;
            }
            if (!snapshot.childrenVisible) {
                double progress = Math.min((time - snapshot.offsetZ) / duration, 1.0);
                if (progress >= 1.0) {
                    snapshot.scaleX = InterpolationUtil.lerp(progress, snapshot.scaleX, base.scaleX);
                    snapshot.scaleY = InterpolationUtil.lerp(progress, snapshot.scaleY, base.scaleY);
                    snapshot.scaleZ = InterpolationUtil.lerp(progress, snapshot.scaleZ, base.scaleZ);
                }
            } else {
                snapshot.offsetZ = (float) time;
                snapshot.childrenVisible = false;
            }
            // Runs for every snapshot, so parts with no animation still have their current values
            // pushed to the source.
            snapshot.applyToSource();
        }
        // Cleared after each completed pass, so a looping flag set on the timeline lasts for only
        // one animate.
        timeline.looping = false;
        tick(context);
        return true;
    }

    @Nullable
    public AngleSource getAnimation(String name) {
        ModelPartSnapshot snapshot = this.boneMap.get(name);
        return snapshot != null ? snapshot.source : null;
    }

    /**
     * Existing controllers and scope keys are dropped along with the bones, and the lastNanos
     * reset makes the next tick use the first-frame delta.
     */
    public void setAnimations(Map<String, AngleSource> animations) {
        this.boneMap.clear();
        this.bones.clear();
        this.bones.ensureCapacity(animations.size());
        for (Map.Entry<String, AngleSource> entry : animations.entrySet()) {
            ModelPartSnapshot snapshot = new ModelPartSnapshot(entry.getValue());
            this.boneMap.put(entry.getKey(), snapshot);
            this.bones.add(snapshot);
        }
        this.scope.setKeys(null);
        this.controllers.clear();
        this.lastNanos = -1L;
        this.dirty = true;
    }

    /**
     * A null listener is ignored, so any earlier roaming view stays in the scope.
     */
    public void setListener(@Nullable RoamingView listener) {
        if (listener != null) {
            this.scope.setIndexed(ROAMING_SCOPE, listener);
        }
    }

    public void putController(String name, SmoothValue controller) {
        this.controllers.put(name, controller);
    }

    @Nullable
    public SmoothValue getController(String name) {
        return this.controllers.get(name);
    }

    public boolean isEmpty() {
        return this.bones.isEmpty();
    }

    private void applyPose(ActionContext<AnimationTask<?>> context) {
        // pendingBones run only on the frame after a rebuild; if nothing is pending at that point,
        // later assignments wait for the next rebuild.
        if (this.dirty && this.pendingBones != null) {
            for (AnimationListener listener : this.pendingBones) {
                listener.evaluateObject(context);
            }
            this.pendingBones = null;
        }
        if (this.deferredBones != null) {
            for (AnimationListener listener : this.deferredBones) {
                listener.evaluateObject(context);
            }
        }
        this.eventDispatcher.apply(context);
    }

    private void tick(ActionContext<AnimationTask<?>> context) {
        long nanos = class_156.method_648();
        double deltaSeconds;
        // First tick after a reset assumes one 60 Hz frame; later ticks are clamped to 0..0.1 s
        if (this.lastNanos <= 0L) {
            deltaSeconds = 0.016666666666666666;
        } else {
            // For example, 25 ms since the last tick gives 0.025, while a 0.5 s stall gives 0.1.
            deltaSeconds = class_3532.method_15350((nanos - this.lastNanos) / 1.0E9, 0.0, 0.1);
        }
        this.lastNanos = nanos;
        this.controllers.forEach((name, value) -> value.tick(deltaSeconds));
        this.eventDispatcher.update(context);
        // Every queued query is answered on this frame. Null becomes "null", strings are wrapped
        // in single quotes, other values use toString, and an exception becomes "Error: " plus its
        // message.
        while (!this.pendingQueries.isEmpty()) {
            Pair<AnimationListener, Consumer<String>> pair = this.pendingQueries.poll();
            String result;
            try {
                Object value = pair.getFirst().evaluate(context);
                if (value == null) {
                    result = "null";
                } else if (value instanceof String) {
                    result = "'" + value + "'";
                } else {
                    result = value.toString();
                }
            } catch (Exception e) {
                result = "Error: " + e.getMessage();
            }
            // Pairs with a null callback are still evaluated, but their result is discarded.
            if (pair.getSecond() != null) {
                pair.getSecond().accept(result);
            }
        }
    }

    public AnimationEventDispatcher getBoneTree() {
        return this.eventDispatcher;
    }

    /**
     * Evaluation is deferred until the next animate that passes the throttle or is forced, so the
     * callback is never invoked from inside this call.
     */
    public void query(AnimationListener listener, @Nullable Consumer<String> callback) {
        this.pendingQueries.add(Pair.of(listener, callback));
    }

    public AnimationTransformContext getScope() {
        return this.scope;
    }
}
