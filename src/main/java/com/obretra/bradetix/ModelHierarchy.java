package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceLinkedOpenHashMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;
import org.jetbrains.annotations.Nullable;

/**
 * Plays the animations one controller asked for, in order: it blends from the current pose into
 * the first animation over the transition time, then each frame queues one step per bone channel
 * and fires the animation's sound and timeline events once at their time. Times arrive in ticks;
 * animation times are in seconds.
 */
public class ModelHierarchy implements Easing {

    private final EntityAnimator<?> owner;

    /**
     * How long the blend into the first animation of a new list takes.
     */
    public NumericExpression transition;

    private final Map<String, PartEntry> partsByName = new Object2ReferenceLinkedOpenHashMap<>();

    private final LinkedList<CacheKey> queue = new LinkedList<>();

    /**
     * Set when the requested list changed: the next render starts it again with a transition.
     */
    public boolean dirty = false;

    /**
     * True once the requested list has played to its end (a looping animation never ends).
     */
    public boolean visible = false;

    @Nullable
    private ModelPart requested;

    @Nullable
    private Animation current;

    @Nullable
    private LoopControl currentLoop;

    @Nullable
    private SoundQueue sounds;

    @Nullable
    private KeyframeTimeline timeline;

    /**
     * -1 means not started; the next render that has an animation sets it to that render's tick.
     */
    private double startTick = -1.0;

    private boolean transitioning = false;

    private double time = 0.0;

    private boolean anyFinished = false;

    public ModelHierarchy(EntityAnimator<?> owner, float transitionSeconds) {
        this.owner = owner;
        this.transition = new TickTimeConverter(transitionSeconds);
    }

    public Map<String, PartEntry> getPartsByName() {
        return this.partsByName;
    }

    public void rebuild(List<ModelPartSnapshot> snapshots) {
        this.partsByName.clear();
        for (ModelPartSnapshot snapshot : snapshots) {
            this.partsByName.put(snapshot.name, new PartEntry(snapshot));
        }
    }

    /**
     * Asking again for the list that is playing keeps it going; another list restarts playback.
     */
    public void addPart(ModelPart part) {
        // Lists are compared by equals, so a different ModelPart with equal entries keeps the
        // current playback.
        if (this.requested != null && this.requested.getEntries().equals(part.getEntries())) {
            return;
        }
        this.requested = part;
        this.dirty = true;
    }

    /**
     * Shifts the start of the playing animation back by the given ticks; a pending restart
     * (dirty) happens on the next render.
     */
    public void update(double ticks) {
        // An earlier start makes the elapsed time larger, so playback jumps ahead; a list that has
        // not started is left alone.
        if (this.startTick >= 0.0) {
            this.startTick -= ticks;
        }
    }

    /**
     * Restarts the requested list from its first animation, without a transition.
     */
    public void compile() {
        if (this.requested != null) {
            startList();
            this.transitioning = false;
        }
    }

    /**
     * Stops playback and forgets the requested list.
     */
    public void refresh() {
        this.requested = null;
        stop();
    }

    /**
     * Nothing is posed this frame; the next request starts again with a transition.
     */
    public void hide() {
        // Unlike refresh, this also clears dirty, so a pending restart is dropped.
        this.requested = null;
        this.dirty = false;
        stop();
    }

    public void render(double tick, ActionContext<AnimationTask<?>> context, boolean ticked) {
        // Steps are rebuilt on every render, so a part that is not animated this frame ends with
        // nothing queued.
        for (PartEntry entry : this.partsByName.values()) {
            entry.clear();
        }
        if (this.dirty) {
            this.dirty = false;
            startList();
        }
        if (this.current == null) {
            return;
        }
        if (this.startTick < 0.0) {
            this.startTick = tick;
        }
        double elapsed = tick - this.startTick;
        // While blending, elapsed is compared in ticks against the transition.
        if (this.transitioning) {
            if (elapsed < this.transition.value()) {
                queueTransition(elapsed);
                return;
            }
            // When the blend ends the clock restarts at this tick, so the first animation plays
            // from its own time zero.
            this.transitioning = false;
            this.startTick = tick;
            elapsed = 0.0;
        }
        // 20 ticks per second: 30 elapsed ticks give 1.5 seconds.
        this.time = elapsed / 20.0;
        // baseValue is compared with seconds, so it acts as the animation's length.
        if (this.time >= this.current.baseValue) {
            // False only when the list has run out and the last animation does not hold its last
            // frame.
            if (!nextAnimation(tick, context)) {
                return;
            }
        }
        // Set only when something is posed, so a blending or stopped hierarchy never registers
        // itself here.
        context.getEntity().setEasing(this);
        if (this.sounds != null) {
            this.sounds.playDue(this.owner, this.time);
        }
        if (this.timeline != null) {
            this.timeline.advanceTo(context, this.time);
        }
        for (BoneAnimation bone : this.current.conditions) {
            PartEntry entry = this.partsByName.get(bone.modelName);
            // Bones naming a part absent from the last rebuild are skipped.
            if (entry == null) {
                continue;
            }
            entry.visible = true;
            queueFrame(entry.positionSteps, bone.layers);
            queueFrame(entry.rotationSteps, bone.overlays);
            queueFrame(entry.scaleSteps, bone.effects);
        }
    }

    @Override
    public double getTime() {
        return this.time;
    }

    public String getCurrentAnimationName() {
        return this.current == null ? "" : this.current.name;
    }

    @Override
    public boolean isAllAnimationsFinished() {
        return this.visible;
    }

    @Override
    public boolean isAnyAnimationFinished() {
        return this.anyFinished;
    }

    /**
     * The animation reached its end: a looping one starts over, otherwise the next one in the
     * list starts, or the last one holds its last frame or stops. Returns false when nothing is
     * left to pose.
     */
    private boolean nextAnimation(double tick, ActionContext<AnimationTask<?>> context) {
        if (this.currentLoop != null && this.currentLoop.isLooping()) {
            if (this.timeline != null) {
                this.timeline.fireRemaining(context);
            }
            // Restarting builds new sound and timeline queues, so their events fire again on each
            // loop; the timeline's unfired events fire first.
            startAnimation(this.current, this.currentLoop);
            this.startTick = tick;
            this.time = 0.0;
            return true;
        }
        // Stays true until the list restarts, whichever animation ended first.
        this.anyFinished = true;
        CacheKey next = pollAnimation();
        if (next != null) {
            this.startTick = tick;
            this.time = 0.0;
            return true;
        }
        this.visible = true;
        // Holding keeps current and pins time at the end, so the last frame is posed on every
        // later render.
        if (this.currentLoop == LoopControl.PlayMode.HOLD_ON_LAST_FRAME) {
            this.time = this.current.baseValue;
            return true;
        }
        this.current = null;
        return false;
    }

    private void startList() {
        this.queue.clear();
        this.queue.addAll(this.requested != null ? this.requested.getEntries() : List.of());
        this.current = null;
        this.visible = false;
        this.anyFinished = false;
        this.time = 0.0;
        this.startTick = -1.0;
        // pollAnimation already starts the first known animation; the blend runs only if one
        // exists and the transition is above zero.
        this.transitioning = pollAnimation() != null && this.transition.value() > 0.0;
        for (PartEntry entry : this.partsByName.values()) {
            entry.captureBlendStart();
        }
    }

    /**
     * Takes the next animation of the list that the owner knows, skipping unknown names.
     */
    @Nullable
    private CacheKey pollAnimation() {
        CacheKey entry;
        // Names the owner cannot resolve are removed from the queue for good.
        while ((entry = this.queue.poll()) != null) {
            Animation animation = this.owner.getAnimationParameter(entry.name);
            if (animation != null) {
                // The entry's own loop setting wins over the animation's default.
                startAnimation(animation, entry.owner != null ? entry.owner : animation.valueSource);
                return entry;
            }
        }
        return null;
    }

    private void startAnimation(Animation animation, LoopControl loop) {
        this.current = animation;
        this.currentLoop = loop;
        this.sounds = new SoundQueue(animation.stringValues);
        this.timeline = new KeyframeTimeline(animation.expressionArrays);
    }

    private void stop() {
        this.queue.clear();
        this.current = null;
        this.visible = false;
        this.startTick = -1.0;
        this.transitioning = false;
        this.time = 0.0;
        if (this.sounds != null) {
            this.sounds.reset();
            this.sounds = null;
        }
        this.timeline = null;
        for (PartEntry entry : this.partsByName.values()) {
            entry.clear();
        }
    }

    /**
     * Blends each animated bone from its pose at the start of the list toward the animation's
     * first frame.
     */
    private void queueTransition(double elapsed) {
        for (BoneAnimation bone : this.current.conditions) {
            PartEntry entry = this.partsByName.get(bone.modelName);
            if (entry == null) {
                continue;
            }
            entry.visible = true;
            if (!bone.layers.isEmpty()) {
                // The blend pose is copied, so the step does not share the entry's vector.
                entry.positionSteps.add(new OffsetEvaluator(elapsed, this.transition, new Vector3f(entry.blendPosition), bone.layers.get(0), false, this));
            }
            if (!bone.overlays.isEmpty()) {
                entry.rotationSteps.add(new OffsetEvaluator(elapsed, this.transition, new Vector3f(entry.blendRotation), bone.overlays.get(0), false, this));
            }
            if (!bone.effects.isEmpty()) {
                entry.scaleSteps.add(new OffsetEvaluator(elapsed, this.transition, new Vector3f(entry.blendScale), bone.effects.get(0), false, this));
            }
        }
    }

    /**
     * Queues the segment the current time falls in; past the last segment, its end.
     */
    private void queueFrame(ElementList steps, List<KeyFrame> frames) {
        if (frames.isEmpty()) {
            return;
        }
        for (KeyFrame frame : frames) {
            // Frames are expected in time order. Before a frame's start the offset is clamped to
            // 0: at 1.2 s with frames ending at 1.0 and 2.0, the second frame starting at 1.0 gets
            // 0.2.
            if (this.time < frame.getEnd()) {
                steps.add(new OffsetLocator(Math.max(this.time - frame.getStart(), 0.0), frame, this));
                return;
            }
        }
        KeyFrame last = frames.get(frames.size() - 1);
        // Past the last frame its end is held, with the offset equal to its full length.
        steps.add(new OffsetLocator(last.getLength(), last, this));
    }
}
