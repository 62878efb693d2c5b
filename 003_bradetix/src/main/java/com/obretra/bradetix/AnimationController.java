/*
 * Drives the bone poses of one animatable. applyAnimation is throttled by a RateLimiter. It runs
 * setup queries, then takes one keyframe per channel per bone from each layer of the playback and
 * writes the results into PoseSnapshot entries. Entries that go a full playback length without
 * being written are pulled back toward their base transform. reload must run first, because it
 * builds the snapshot list and name map and marks the controller dirty. Queries queued from any
 * thread are evaluated after the poses are applied, and their formatted results go to callbacks.
 */
package com.obretra.bradetix;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class AnimationController<T extends Animatable<?>> {

    /**
     * Channel id under which registerEvent subscribes listeners.
     */
    private static final int ROAMING_CHANNEL = ChannelIds.id("roaming");

    /**
     * Gives the RateLimiter an interval of 1/60, in the units of time divided by 20.
     */
    private static final int MAX_TICKS = 60;

    /**
     * Holds the same PoseSnapshot objects as entriesByName, kept as a list for the per-frame reset
     * pass.
     */
    private final ReferenceArrayList<PoseSnapshot> entries = new ReferenceArrayList<>();

    private final Object2ReferenceOpenHashMap<String, PoseSnapshot> entriesByName = new Object2ReferenceOpenHashMap<>();

    private final EventBus eventBus = new EventBus();
    private final Random random = new Random();

    private final VariableStore variables = new VariableStore();

    private final ConcurrentLinkedQueue<Pair<Query, Consumer<String>>> pendingQueries = new ConcurrentLinkedQueue<>();

    private final RateLimiter rateLimiter = new RateLimiter(MAX_TICKS);

    private final AnimationContext context;

    private List<Query> initializers;

    private List<Query> processors;
    private boolean dirty = false;
    public boolean running = false;

    public AnimationController(AnimationContext context) {
        this.context = context;
    }

    public boolean applyAnimation(Animatable animatable, double time, boolean force, AnimationApplier<T> applier, AnimationTarget<?> target, boolean isPartialTick) {
        // Time is divided by 20 before throttling, so a frame is due once time advances by at
        // least 1/3. For example, going from 0 to 0.4 adds 0.02, which reaches the 0.0167
        // interval. The first call always passes, because the accumulator starts full.
        boolean tick = rateLimiter.update((float) (time / 20.0));
        // When the call is neither forced nor due, nothing runs, including the queued queries,
        // which wait for the next applied frame.
        if (!(force || tick)) {
            return false;
        }
        target.bind(eventBus);
        target.bind(random);
        AnimationScope scope = AnimationScope.of(target);
        runInitializers(scope);
        AnimationPlayback animationPlayback = animatable.getLayers().getPlayback(0, context);
        for (AnimationLayer animationLayer : animationPlayback.getStates()) {
            // A set running flag forces a clean restart: each layer is reset and its bones are
            // dropped before update refills them. The flag is cleared after all layers are done.
            if (running) {
                animationLayer.reset();
                animationLayer.getBones().clear();
            }
            // The playback's active flag is copied to every layer before it updates, and the
            // playback is deactivated once this frame is finished.
            animationLayer.active = animationPlayback.active;
            applier.apply(animationLayer);
            animationLayer.update(time, applier, scope, entries, isPartialTick, dirty, tick);
            boolean startsWith = animationLayer.getName().startsWith("parallel_");
            for (BoneAnimation boneAnimation : animationLayer.getBones()) {
                PoseSnapshot poseSnapshot = boneAnimation.pose;
                Transform base = poseSnapshot.source.getBase();
                Vec3 stateCopy = poseSnapshot.stateCopy;
                if (!boneAnimation.getPositions().isEmpty()) {
                    // Only the head keyframe of each queue is consumed per call, and later
                    // keyframes stay queued for later frames.
                    Vector3f vec3 = boneAnimation.getPositions().poll().evaluate(scope);
                    stateCopy.x += vec3.x();
                    stateCopy.y += vec3.y();
                    stateCopy.z += vec3.z();
                    // Parallel layers add onto the accumulated offset instead of replacing it
                    if (startsWith) {
                        poseSnapshot.posX = stateCopy.x + base.posX;
                        poseSnapshot.posY = stateCopy.y + base.posY;
                        poseSnapshot.posZ = stateCopy.z + base.posZ;
                    } else {
                        poseSnapshot.posX = vec3.x() + base.posX;
                        poseSnapshot.posY = vec3.y() + base.posY;
                        poseSnapshot.posZ = vec3.z() + base.posZ;
                    }
                    // These three flags record which channels were written this call, for the
                    // reset pass below.
                    poseSnapshot.renderBody = true;
                }
                if (!boneAnimation.getRotations().isEmpty()) {
                    Vector3f vec32 = boneAnimation.getRotations().poll().evaluate(scope);
                    poseSnapshot.rotX = vec32.x();
                    poseSnapshot.rotY = vec32.y();
                    poseSnapshot.rotZ = vec32.z();
                    poseSnapshot.renderArmor = true;
                }
                if (!boneAnimation.getScales().isEmpty()) {
                    Vector3f vec33 = boneAnimation.getScales().poll().evaluate(scope);
                    poseSnapshot.scaleX = vec33.x();
                    poseSnapshot.scaleY = vec33.y();
                    poseSnapshot.scaleZ = vec33.z();
                    poseSnapshot.renderHat = true;
                }
            }
        }
        // Every layer in this call sees the dirty flag, then it drops, so the initializers run
        // only once per reload.
        this.dirty = false;
        this.running = false;
        double length = animationPlayback.getLength();
        Iterator<PoseSnapshot> it = entries.iterator();
        while (it.hasNext()) {
            PoseSnapshot next = it.next();
            Transform base2 = next.source.getBase();
            if (!next.renderBody) {
                // A channel that was not written snaps back only after a full playback length has
                // passed since its stamp. With a length of 20 and a stamp of 100, time 110 gives
                // 0.5 and leaves the pose alone. Time 125 gives 1.25, which is capped to 1.0 and
                // lerped toward the base.
                double min = Math.min((time - next.translateX) / length, 1.0);
                if (min >= 1.0) {
                    next.posX = Interpolation.lerp(min, next.posX, base2.posX);
                    next.posY = Interpolation.lerp(min, next.posY, base2.posY);
                    next.posZ = Interpolation.lerp(min, next.posZ, base2.posZ);
                }
            } else {
                // Position's stamp is set to the current time, like rotation and scale, so position
                // resets a full playback length after it stops being written.
                next.translateX = (float) time;
                next.renderBody = false;
            }
            if (!next.renderArmor) {
                double min2 = Math.min((time - next.translateY) / length, 1.0);
                if (min2 >= 1.0) {
                    next.rotX = Interpolation.lerp(min2, next.rotX, base2.rotX);
                    next.rotY = Interpolation.lerp(min2, next.rotY, base2.rotY);
                    next.rotZ = Interpolation.lerp(min2, next.rotZ, base2.rotZ);
                }
            } else {
                next.translateY = (float) time;
                next.renderArmor = false;
            }
            if (!next.renderHat) {
                double min3 = Math.min((time - next.translateZ) / length, 1.0);
                if (min3 >= 1.0) {
                    next.scaleX = Interpolation.lerp(min3, next.scaleX, base2.scaleX);
                    next.scaleY = Interpolation.lerp(min3, next.scaleY, base2.scaleY);
                    next.scaleZ = Interpolation.lerp(min3, next.scaleZ, base2.scaleZ);
                }
            } else {
                next.translateZ = (float) time;
                next.renderHat = false;
            }
            // The snapshot is pushed back to its source every applied frame, whether or not it
            // changed.
            next.applyToSource();
        }
        animationPlayback.active = false;
        runQueries(scope);
        return true;
    }

    @Nullable
    public ModelSource getAnimation(String s) {
        // Returns the source behind the named snapshot, or null for an unknown name or before any
        // reload.
        PoseSnapshot orDefault = entriesByName.get(s);
        return orDefault != null ? orDefault.source : null;
    }

    /**
     * Replaces all snapshots with fresh ones, one per map entry, so poses from the earlier set are
     * discarded.
     */
    public void reload(Map<String, ModelSource> map) {
        entriesByName.clear();
        entries.clear();
        entries.ensureCapacity(map.size());
        for (Map.Entry<String, ModelSource> entry : map.entrySet()) {
            PoseSnapshot poseSnapshot = new PoseSnapshot(entry.getValue());
            entriesByName.put(entry.getKey(), poseSnapshot);
            entries.add(poseSnapshot);
        }
        eventBus.subscribe(null);
        // Makes the next applied frame run the initializers and pass the dirty flag to every
        // layer.
        dirty = true;
    }

    public void registerEvent(@Nullable Vec3Like vec3Like) {
        // A null argument is ignored rather than subscribed.
        if (vec3Like != null) {
            eventBus.subscribe(ROAMING_CHANNEL, vec3Like);
        }
    }

    public boolean isEmpty2() {
        // Stays true until a reload with a non-empty map, and becomes true again after a reload
        // with an empty map.
        return this.entries.isEmpty();
    }

    public void onTick(Animatable animatable, double d) {
    }

    private void runInitializers(AnimationScope<AnimationTarget<?>> animationScope) {
        // Initializers run only on a dirty frame and are then dropped, so each list runs at most
        // once. Processors run on every applied frame.
        if (dirty && initializers != null) {
            for (Query query : initializers) {
                query.apply(animationScope);
            }
            initializers = null;
        }
        if (processors != null) {
            for (Query query2 : processors) {
                query2.apply(animationScope);
            }
        }
        // Variables are updated after the queries have run, and evaluated again before the pending
        // queries are drained.
        variables.update(animationScope);
    }

    private void runQueries(AnimationScope<AnimationTarget<?>> animationScope) {
        variables.evaluate(animationScope);
        // Drains every query queued so far, including any added while draining, because the
        // concurrent queue allows adds from other threads.
        while (!pendingQueries.isEmpty()) {
            Pair<Query, Consumer<String>> poll = pendingQueries.poll();
            String str;

            try {
                Object evaluate = poll.getFirst().evaluate(animationScope);
                if (evaluate == null) {
                    str = "null";
                } else if (evaluate instanceof String) {
                    // Strings are quoted so they can be told apart from other values printed with
                    // toString.
                    str = "'" + evaluate + "'";
                } else {
                    str = evaluate.toString();
                }
            } catch (Exception e) {
                // A failing query does not stop the loop; its callback receives the exception
                // message instead.
                str = "Error: " + e.getMessage();
            }
            // A null consumer means the result is computed and then discarded.
            if (poll.getSecond() != null) {
                poll.getSecond().accept(str);
            }
        }
    }

    public VariableStore getVariables() {
        return this.variables;
    }

    public void queueQuery(Query query, @Nullable Consumer<String> consumer) {
        // Queued queries are only run at the end of an applied frame, never directly from here.
        pendingQueries.add(Pair.of(query, consumer));
    }

    public EventRegistry getEventBus() {
        return this.eventBus;
    }
}
