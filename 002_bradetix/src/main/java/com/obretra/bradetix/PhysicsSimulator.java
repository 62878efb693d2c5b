/*
 * Animates a model's named parts frame by frame. setParts wraps each ModelPartTransform in a
 * PartState, held in both an ordered list and a name map. simulate runs a pass when forced or when
 * the frame smoother advances: it evaluates the Molang update lists and applies queued events,
 * then lets each layer of the owner's model config write position, rotation and scale into parts.
 * Channels left untouched are eased back toward the base pose before named Tickers tick and queued
 * queries are answered. The dirty flag set by setParts makes the next pass hand the part list to
 * every layer once.
 */
package com.obretra.bradetix;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class PhysicsSimulator<T extends AnimatableObject<?>> {
    /**
     * Key under which setHook stores the roaming vector in the render settings; hashed once for
     * the class.
     */
    private static final int ROAMING_KEY = KeyHasher.hash("roaming");
    /**
     * The list gives simulate a stable iteration order, and the map indexes the very same
     * PartState objects by name for getPartState.
     */
    private final ReferenceArrayList<PartState> parts = new ReferenceArrayList();
    private final Object2ReferenceOpenHashMap<String, PartState> partsByName = new Object2ReferenceOpenHashMap();
    private final RenderSettings hooks = new RenderSettings();
    private final Random random = new Random();
    private final AnimationStage eventQueue = new AnimationStage();
    /**
     * A concurrent queue, so queueQuery need not run on the simulating thread; tickAll drains it
     * after the tickers run.
     */
    private final ConcurrentLinkedQueue<Pair<MolangExpression, Consumer<String>>> pendingQueries = new ConcurrentLinkedQueue();
    /**
     * A concurrent map, so putTicker can run while tickAll iterates; setParts empties it.
     */
    private final ConcurrentMap<String, Ticker> tickers = new ConcurrentHashMap();
    /**
     * Reads the window's refresh rate at construction, so a Minecraft window must already exist
     * when a simulator is created.
     */
    private final FrameSmoother smoother = new FrameSmoother(Minecraft.getInstance()
            .getWindow()
            .getRefreshRate());
    private final T owner;
    private List<MolangExpression> preUpdates;
    private List<MolangExpression> postUpdates;
    /**
     * Set by setParts; while true, the next pass runs preUpdates and hands the part list to every
     * layer, then it is cleared.
     */
    private boolean dirty = false;
    /**
     * Nanosecond time of the previous tickAll; a value of zero or below makes the next tick use a
     * fixed 1/60 s step.
     */
    private long lastNanos = -1;

    public PhysicsSimulator(T t) {
        this.owner = t;
    }

    /**
     * d divided by 20 is fed to the smoother (d = 20 gives 1.0f), and z forces a pass even when
     * the smoother did not advance; returns true only when a pass ran.
     */
    public boolean simulate(double d, boolean z, ModelPart<T> modelPart, EntityContext<?> entityContext) {
        boolean advanced = this.smoother.advance((float) (d / 20.0d));
        if (z || advanced) {
            // The same RenderSettings and Random are installed on every pass, so a hook set
            // through setHook persists into every evaluation.
            entityContext.setRenderSettings(this.hooks);
            entityContext.setRandom(this.random);
            AnimationState<EntityContext<?>> animationStateCreate = AnimationState.create(entityContext);
            runUpdates(animationStateCreate);
            ModelConfig2 modelConfig = this.owner.getModelConfig();
            for (ModelComponent modelComponent : modelConfig.getLayers()) {
                // Only the first pass after setParts gives layers the current part list; later
                // passes rely on what each layer already holds.
                if (this.dirty) {
                    modelComponent.setEntries(this.parts);
                }
                modelComponent.render(d, modelPart, animationStateCreate, advanced);
                // Read per layer before its children are visited; it decides whether the position
                // comes from the accumulated delta or from this event alone.
                final boolean zIsHidden = modelComponent.isHidden();
                modelComponent.forEachChild(new Consumer<ModelEvent>() {
                    @Override // java.util.function.Consumer
                    public void accept(ModelEvent modelEvent) {
                        final PartState partState = modelEvent.getPart();
                        modelEvent.getPosition(animationStateCreate).ifPresent(new Consumer<Vector3f>() {
                            @Override // java.util.function.Consumer
                            public void accept(Vector3f vector3f) {
                                PartPose basePose = partState.transform.getBasePose();
                                PositionDelta positionDelta = partState.delta;
                                // The delta grows on every event, even for visible layers.
                                // Example: base x 1, delta 2, event x 3 gives delta 5; a hidden
                                // layer sets x = 5 + 1 = 6, a visible one x = 3 + 1 = 4.
                                positionDelta.x += vector3f.x();
                                positionDelta.y += vector3f.y();
                                positionDelta.z += vector3f.z();
                                if (zIsHidden) {
                                    partState.x = positionDelta.x + basePose.x;
                                    partState.y = positionDelta.y + basePose.y;
                                    partState.z = positionDelta.z + basePose.z;
                                } else {
                                    partState.x = vector3f.x() + basePose.x;
                                    partState.y = vector3f.y() + basePose.y;
                                    partState.z = vector3f.z() + basePose.z;
                                }
                                // Marks the channel as set in this pass, so the settle loop below
                                // stamps its time instead of easing it back.
                                partState.positionDirty = true;
                            }
                        });
                        modelEvent.getRotation(animationStateCreate).ifPresent(new Consumer<Vector3f>() {
                            @Override // java.util.function.Consumer
                            public void accept(Vector3f vector3f) {
                                // Rotation and scale overwrite the part's values directly; unlike
                                // position, no delta is kept and the base pose is not added.
                                partState.rotX = vector3f.x();
                                partState.rotY = vector3f.y();
                                partState.rotZ = vector3f.z();
                                partState.rotationDirty = true;
                            }
                        });
                        modelEvent.getScale(animationStateCreate).ifPresent(new Consumer<Vector3f>() {
                            @Override // java.util.function.Consumer
                            public void accept(Vector3f vector3f) {
                                partState.scaleX = vector3f.x();
                                partState.scaleY = vector3f.y();
                                partState.scaleZ = vector3f.z();
                                partState.scaleDirty = true;
                            }
                        });
                    }
                });
            }
            // Cleared only after every layer has seen the part list; runUpdates has already read
            // it earlier in this pass to decide on preUpdates.
            this.dirty = false;
            double multiplier = modelConfig.getMultiplier();
            Iterator<PartState> it = this.parts.iterator();
            while (it.hasNext()) {
                PartState next = it.next();
                PartPose basePose = next.transform.getBasePose();
                if (!next.positionDirty) {
                    // Fraction of the multiplier elapsed since the channel was last set, capped at
                    // 1, and the lerp runs only at the cap. Example: multiplier 10, set at d 5: at
                    // d 12 the ratio is 0.7 and nothing moves; from d 15 on it is 1. A zero
                    // multiplier gives infinity, which is capped to 1.
                    double dMin = Math.min((d - next.positionElapsed) / multiplier, 1.0d);
                    if (dMin >= 1.0d) {
                        next.x = Interpolation.lerp(dMin, next.x, basePose.x);
                        next.y = Interpolation.lerp(dMin, next.y, basePose.y);
                        next.z = Interpolation.lerp(dMin, next.z, basePose.z);
                    }
                } else {
                    // Position, like rotation and scale, stores the current d as its elapsed
                    // marker.
                    next.positionElapsed = (float) d;
                    next.positionDirty = false;
                }
                if (!next.rotationDirty) {
                    double dMin2 = Math.min((d - next.rotationElapsed) / multiplier, 1.0d);
                    if (dMin2 >= 1.0d) {
                        next.rotX = Interpolation.lerp(dMin2, next.rotX, basePose.rotX);
                        next.rotY = Interpolation.lerp(dMin2, next.rotY, basePose.rotY);
                        next.rotZ = Interpolation.lerp(dMin2, next.rotZ, basePose.rotZ);
                    }
                } else {
                    next.rotationElapsed = (float) d;
                    next.rotationDirty = false;
                }
                if (!next.scaleDirty) {
                    double dMin3 = Math.min((d - next.scaleElapsed) / multiplier, 1.0d);
                    if (dMin3 >= 1.0d) {
                        next.scaleX = Interpolation.lerp(dMin3, next.scaleX, basePose.scaleX);
                        next.scaleY = Interpolation.lerp(dMin3, next.scaleY, basePose.scaleY);
                        next.scaleZ = Interpolation.lerp(dMin3, next.scaleZ, basePose.scaleZ);
                    }
                } else {
                    next.scaleElapsed = (float) d;
                    next.scaleDirty = false;
                }
                // Runs for every part on every pass, after all three channels have been settled,
                // whether or not any value changed.
                next.update();
            }
            modelConfig.visible = false;
            // Tickers and queued queries run last, after the part poses for this pass are final.
            tickAll(animationStateCreate);
            return true;
        }
        return false;
    }

    @Nullable
    public ModelPartTransform getPartState(String str) {
        // Returns the transform registered under that name by the latest setParts, or null for an
        // unknown name or before any setParts.
        PartState partState = this.partsByName.get(str);
        if (partState != null) {
            return partState.transform;
        }
        return null;
    }

    /**
     * Rebuilds both collections from the map's entries in its iteration order; each entry gets a
     * new PartState, so no per-part state carries over.
     */
    public void setParts(Map<String, ModelPartTransform> map) {
        this.partsByName.clear();
        this.parts.clear();
        this.parts.ensureCapacity(map.size());
        for (Map.Entry<String, ModelPartTransform> entry : map.entrySet()) {
            PartState partState = new PartState(entry.getValue());
            this.partsByName.put(entry.getKey(), partState);
            this.parts.add(partState);
        }
        // Hooks and tickers are reset along with the parts, so setHook and putTicker have to be
        // called again after each setParts.
        this.hooks.reset(null);
        this.tickers.clear();
        this.lastNanos = -1L;
        this.dirty = true;
    }

    /**
     * A null vector is ignored and leaves any earlier roaming value in place.
     */
    public void setHook(@Nullable Vector3Like vector3Like) {
        if (vector3Like != null) {
            this.hooks.put(ROAMING_KEY, vector3Like);
        }
    }

    public void putTicker(String str, Ticker ticker) {
        this.tickers.put(str, ticker);
    }

    @Nullable
    public Ticker getTicker(String str) {
        return this.tickers.get(str);
    }

    public boolean isEmpty() {
        return this.parts.isEmpty();
    }

    private void runUpdates(AnimationState<EntityContext<?>> animationState) {
        // preUpdates run only on the first pass after setParts and are then dropped; postUpdates
        // run on every pass that runs.
        if (this.dirty && this.preUpdates != null) {
            Iterator<MolangExpression> it = this.preUpdates.iterator();
            while (it.hasNext()) {
                it.next().evaluate(animationState);
            }
            this.preUpdates = null;
        }
        if (this.postUpdates != null) {
            Iterator<MolangExpression> it2 = this.postUpdates.iterator();
            while (it2.hasNext()) {
                it2.next().evaluate(animationState);
            }
        }
        // Queued events are applied after both update lists have been evaluated.
        this.eventQueue.apply(animationState);
    }

    private void tickAll(AnimationState<EntityContext<?>> animationState) {
        String message;
        long nanos = Util.getNanos();
        // Seconds since the previous tick, clamped to 0..1. Example: 50 ms gives 0.05, and a 3 s
        // stall gives 1.0. The first tick after construction or setParts, with lastNanos at -1,
        // uses 1/60 s.
        double dClamp = this.lastNanos <= 0 ? 0.016666666666666666d : Mth.clamp((nanos - this.lastNanos) / 1.0E9d, 0.0d, 1.0d);
        this.lastNanos = nanos;
        this.tickers.forEach(new BiConsumer<String, Ticker>() {
            @Override // java.util.function.BiConsumer
            public void accept(String str, Ticker ticker) {
                ticker.tick(dClamp);
            }
        });
        // Flushes the event queue after every ticker has run and before any query is answered.
        this.eventQueue.flush(animationState);
        // Loops until the queue is empty, so queries added from other threads during the loop are
        // answered in this same pass.
        while (!this.pendingQueries.isEmpty()) {
            Pair<MolangExpression, Consumer<String>> pairPoll = this.pendingQueries.poll();
            try {
                Object objEvaluate = ((MolangExpression) pairPoll.getFirst()).evaluateValue(animationState);
                // null prints as null, a String in single quotes (abc becomes 'abc'), anything
                // else through toString. An exception turns into "Error: " plus its message, so
                // one failing query does not stop the others.
                if (objEvaluate == null) {
                    message = "null";
                } else if (objEvaluate instanceof String) {
                    message = "'" + ((String) objEvaluate) + "'";
                } else {
                    message = objEvaluate.toString();
                }
            } catch (Exception e) {
                message = "Error: " + e.getMessage();
            }
            // A null callback is allowed; the query is still evaluated and its text discarded.
            if (pairPoll.getSecond() != null) {
                pairPoll.getSecond().accept(message);
            }
        }
    }

    public AnimationStage getEventQueue() {
        return this.eventQueue;
    }

    /**
     * Only enqueues; evaluation and the callback happen in the next simulate call that actually
     * runs a pass.
     */
    public void queueQuery(MolangExpression molangExpression, @Nullable Consumer<String> consumer) {
        this.pendingQueries.add(Pair.of(molangExpression, consumer));
    }

    /**
     * Returns the same RenderSettings instance that simulate installs on each context.
     */
    public PlayerState getHooks() {
        return this.hooks;
    }
}
