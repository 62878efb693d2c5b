/*
 * Drives an AnimationPlayer from code: each update asks the condition strategy whether to play,
 * advancing the player by the elapsed time on CONTINUE and resetting it otherwise. updateEntries
 * hands new frames to the player and rebuilds the entry list from its tracks, and forEachVisible
 * passes only enabled entries to the consumer. Each entry reads its track's three queues and turns
 * a polled item into a vector. start, stop, tick and addAnimation act directly on the shared
 * player.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1160;

public class CodedAnimationController<T extends Animatable<?>> implements AnimationController<T> {

    private final String name;
    private final ConditionResults<T> strategy;
    private final AnimationPlayer animationState;
    private final ReferenceArrayList<AnimationEntry> entries;
    private final boolean legacy;

    public CodedAnimationController(T animatable, String name, float speed, ConditionResults<T> strategy) {
        this(animatable, name, speed, strategy, false);
    }

    @Deprecated
    public CodedAnimationController(T animatable, String name, float speed, ConditionResults<T> strategy, boolean legacy) {
        this.name = name;
        this.animationState = new AnimationPlayer(animatable, speed);
        this.strategy = strategy;
        this.entries = new ReferenceArrayList<>();
        this.legacy = legacy;
    }

    @Override
    public void update(double deltaTime, ConditionContext<T> conditionContext, Context<AnimationContext<?>> context, boolean forced) {
        // The controller is set on the condition context before resolve is called, so the strategy
        // receives it.
        conditionContext.setController(this);
        // Any result other than CONTINUE, not only STOP, resets the player instead of advancing
        // it.
        if (this.strategy.resolve(conditionContext, context) == HandlerResult.CONTINUE) {
            this.animationState.update(deltaTime, context, forced, false);
        } else {
            this.animationState.reset();
        }
    }

    @Override
    public void updateEntries(List<AnimationFrame> frames) {
        this.animationState.updateFrames(frames);
        // Entries are discarded and rebuilt only after the player has taken the new frames, so
        // each entry wraps a track from the current set; forEachVisible before the first
        // updateEntries visits nothing.
        this.entries.clear();
        for (AnimationTrack track : this.animationState.getTracks().values()) {
            this.entries.add(new AnimationEntry(track));
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getDisplayName() {
        return "Coded Controller";
    }

    public void addAnimation(AnimationEvent event) {
        this.animationState.addEvent(event);
    }

    @Override
    public void forEachVisible(Consumer<AnimationEntryView> consumer) {
        for (AnimationEntry entry : this.entries) {
            // Disabled entries are skipped at each call, so an entry can reappear later without
            // rebuilding the list.
            if (entry.isEnabled()) {
                consumer.accept(entry);
            }
        }
    }

    public void start() {
        // The started flag is set before a zero-length update, so the player is evaluated once at
        // time zero without moving time forward.
        this.animationState.started = true;
        this.animationState.update(0.0);
    }

    public void stop() {
        this.animationState.stop();
    }

    public boolean isRunning() {
        return this.animationState.running;
    }

    public void tick() {
        this.animationState.tick();
    }

    @Override
    @Deprecated
    public boolean isLegacy() {
        return this.legacy;
    }

    /**
     * Adapts one track to the view interface; each poll method reads one of the track's three
     * queues.
     */
    private static class AnimationEntry implements AnimationEntryView {

        private final AnimationTrack source;

        public AnimationEntry(AnimationTrack source) {
            this.source = source;
        }

        @Override
        public AnimationFrame getSource() {
            return this.source.frame;
        }

        @Override
        public Optional<class_1160> pollPrimary(Context<AnimationContext<?>> context) {
            return this.toOptional(this.source.primaryQueue.poll(), context);
        }

        @Override
        public Optional<class_1160> pollSecondary(Context<AnimationContext<?>> context) {
            return this.toOptional(this.source.secondaryQueue.poll(), context);
        }

        @Override
        public Optional<class_1160> pollTertiary(Context<AnimationContext<?>> context) {
            return this.toOptional(this.source.tertiaryQueue.poll(), context);
        }

        private Optional<class_1160> toOptional(AnimationQueue queue, Context<AnimationContext<?>> context) {
            // A null from poll yields an empty Optional instead of a vector.
            if (queue == null) {
                return Optional.empty();
            }
            class_1160 vector = queue.compute(context);
            // The track's looping flag is passed to the computed vector before it is returned.
            vector.method_4942(this.source.isLooping());
            return Optional.of(vector);
        }

        public boolean isEnabled() {
            return this.source.isEnabled();
        }
    }
}
