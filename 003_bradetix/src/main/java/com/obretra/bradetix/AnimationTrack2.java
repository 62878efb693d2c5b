/*
 * Drives one named animation layer of a root animatable: it picks a condition from the root's
 * pose, maps that condition's pairs onto a reusable pool of channels, and advances each channel's
 * player every frame. setEvents or bind must run first, because apply returns at once while no
 * pose is bound. bind creates one Variant per event frame. The first time a channel is used after
 * a reset, it registers its gate and matching track with every Variant. forEachOutput exposes only
 * Variants with an open, active entry, and each Variant blends its entries' samples by track
 * weight.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_1160;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnimationTrack2<T extends Animatable<?>> implements AnimationController<T> {

    /**
     * Supplies the pose through getPose(name) and is handed to every new channel's player.
     */
    private final T root;
    private final String name;
    private final float weight;
    @Nullable
    private List<AnimationFrame> events;
    @Nullable
    private Pose pose;
    @Nullable
    private Condition condition;
    @Nullable
    private String currentKey;
    /**
     * The pool only grows; apply and applyCondition touch just the first channelCount entries.
     */
    private final ReferenceArrayList<Channel> channels = new ReferenceArrayList<>(8);
    /**
     * Replaced on reset, so entries registered by earlier channels are dropped with it.
     */
    private ReferenceArrayList<Variant> outputs = new ReferenceArrayList<>(64);
    private int channelCount = 0;

    public AnimationTrack2(T root, String name, float weight) {
        this.root = root;
        this.name = name;
        this.weight = weight;
    }

    @Override
    public void apply(double deltaTime, ConditionContext<T> conditionContext, Context<AnimationContext<?>> context, boolean applyWeight) {
        if (pose == null) {
            return;
        }
        // The flags reflect channel states from the previous update, since they are read before
        // any condition is applied; with zero channels, any-active stays false while all-active
        // stays true.
        Animator animator = context.get().getAnimator();
        if (animator != null) {
            animator.setAnyActive(false);
            animator.setAllActive(true);
            for (int i = 0; i < channelCount; i++) {
                if (channels.get(i).tween.active) {
                    animator.setAnyActive(true);
                } else {
                    animator.setAllActive(false);
                }
            }
        }
        // With no current condition, the pose's key picks the first one; otherwise the current
        // condition's entries are tried in order, and the first whose predicate passes names the
        // next key. If none passes, the condition is kept and the channels still update.
        Condition condition;
        if (this.condition == null) {
            currentKey = pose.getKey();
            condition = pose.getConditions().get(currentKey);
            if (condition == null) {
                return;
            }
            applyCondition(condition, context);
        } else {
            for (var pair : this.condition.getEntries()) {
                if (!pair.getRight().test(context)) {
                    continue;
                }
                currentKey = pair.getLeft();
                condition = pose.getConditions().get(currentKey);
                // A key with no matching pose condition ends the frame before any channel updates.
                if (condition == null) {
                    return;
                }
                applyCondition(condition, context);
                break;
            }
        }
        // Each in-use channel re-tests its gate before its player advances; the last argument is
        // true when the gate failed.
        for (int i = 0; i < channelCount; i++) {
            Channel channel = channels.get(i);
            channel.values().evaluate(context);
            channel.getTween().update(deltaTime, context, applyWeight, !channel.values().isPassed());
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    @Nullable
    public String getCurrentKey() {
        return currentKey;
    }

    @Override
    public void setEvents(List<AnimationFrame> events) {
        // Without a pose for this name the track is reset, which makes apply a no-op.
        Pose pose = root.getPose(name);
        if (pose != null) {
            bind(events, pose);
        } else {
            reset();
        }
    }

    public void bind(List<AnimationFrame> events, @NotNull Pose pose) {
        // Resetting first discards the old outputs and condition and re-enables every channel, so
        // applyCondition registers them with the new Variants.
        reset();
        this.pose = pose;
        for (var event : events) {
            outputs.add(new Variant(event));
        }
        this.events = events;
    }

    /**
     * Channels are neither removed nor stopped here; only channelCount drops to zero.
     */
    public void reset() {
        events = ReferenceLists.emptyList();
        pose = null;
        condition = null;
        channelCount = 0;
        outputs = new ReferenceArrayList<>();
        for (var channel : channels) {
            channel.enable();
        }
    }

    /**
     * Runs whenever apply selects a condition, including the same one again. Each time, the
     * previous condition's predicates run before the new one's enter predicates, and every channel
     * receives another named event.
     */
    private void applyCondition(Condition condition, Context<AnimationContext<?>> context) {
        assert events != null;
        if (this.condition != null) {
            for (var removal : this.condition.getPredicates()) {
                removal.apply(context);
            }
        }
        for (var addition : condition.getEnterPredicates()) {
            addition.apply(context);
        }
        this.condition = condition;
        // Grows the pool so every pair has a channel, e.g. 5 channels and 7 pairs adds 2.
        for (int i = channels.size(); i < condition.getPairs().size(); i++) {
            channels.add(new Channel(root, weight));
        }
        // Stops channels that the new pair count leaves unused, e.g. count 5 to 3 stops channels 3
        // and 4.
        for (int i = condition.getPairs().size(); i < channelCount; i++) {
            channels.get(i).getTween().stop();
        }
        channelCount = condition.getPairs().size();
        for (int i = 0; i < condition.getPairs().size(); i++) {
            Channel channel = channels.get(i);
            var pair = condition.getPairs().get(i);
            // An enabled channel is new or was reset: it loads the frames, adds one entry per
            // Variant using the track under that frame's name, then is disabled so later calls do
            // not add duplicate entries.
            if (channel.isEnabled()) {
                channel.getTween().setFrames(events);
                for (var output : outputs) {
                    output.addEntry(channel.values(), channel.getTween().getTracks().get(output.getName()));
                }
                channel.disable();
            }
            // The pair's right side gates the channel and its left side names the event added to
            // the player.
            channel.values().setPredicate(pair.getRight());
            channel.getTween().target = condition.getAnimation().getRoot();
            channel.getTween().addEvent(new AnimationEvent().setName(pair.getLeft()));
        }
    }

    @Override
    public void forEachOutput(Consumer<AnimationEntryView> consumer) {
        for (var entry : outputs) {
            if (entry.hasActiveEntry()) {
                consumer.accept(entry);
            }
        }
    }

    private static class Channel {
        private final Gate values;
        private final AnimationPlayer tween;
        private boolean enabled;

        private Channel(Animatable<?> animatable, float weight) {
            values = new Gate();
            tween = new AnimationPlayer(animatable, weight);
            enabled = true;
        }

        public Gate values() {
            return values;
        }

        public AnimationPlayer getTween() {
            return tween;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void enable() {
            enabled = true;
        }

        public void disable() {
            enabled = false;
        }
    }

    /**
     * passed starts true, so a channel without a predicate counts as open; setPredicate(null)
     * restores that, while a new non-null predicate keeps the old result until evaluate runs.
     */
    private static class Gate {
        @Nullable
        private Predicate predicate;
        private boolean passed = true;

        public Gate() {
        }

        public void setPredicate(@Nullable Predicate predicate) {
            this.predicate = predicate;
            if (predicate == null) {
                passed = true;
            }
        }

        public void evaluate(Context<?> context) {
            if (predicate != null) {
                passed = predicate.test(context);
            }
        }

        public boolean isPassed() {
            return passed;
        }
    }

    /**
     * One per event frame, holding a (gate, track) pair from each channel that registered against
     * it.
     */
    private static class Variant implements AnimationEntryView {
        private final AnimationFrame definition;
        private final ReferenceArrayList<it.unimi.dsi.fastutil.Pair<Gate, AnimationTrack>> entries;

        public Variant(AnimationFrame events) {
            definition = events;
            entries = new ReferenceArrayList<>(4);
        }

        public String getName() {
            return definition.name;
        }

        public void addEntry(Gate values, AnimationTrack tween) {
            entries.add(it.unimi.dsi.fastutil.Pair.of(values, tween));
        }

        /**
         * True only when at least one entry is both gated open and active.
         */
        public boolean hasActiveEntry() {
            if (entries.isEmpty()) {
                return false;
            }
            for (it.unimi.dsi.fastutil.Pair<Gate, AnimationTrack> entry : entries) {
                if (entry.left().isPassed() && entry.right().isActive()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public AnimationFrame getDefinition() {
            return definition;
        }

        @Override
        public Optional<class_1160> resolveTint(Context<AnimationContext<?>> context) {
            return collect((tween) -> tween.tintQueue.poll(), context);
        }

        @Override
        public Optional<class_1160> resolveScale(Context<AnimationContext<?>> context) {
            return collect((tween) -> tween.scaleQueue.poll(), context);
        }

        @Override
        public Optional<class_1160> resolveOffset(Context<AnimationContext<?>> context) {
            return collectScaled((tween) -> tween.offsetQueue.poll(), context);
        }

        // Sums the weighted samples of all active, passing entries, starting from zero.
        private Optional<class_1160> collect(Function<AnimationTrack, @Nullable AnimationQueue> function, Context<AnimationContext<?>> context) {
            class_1160 result = new class_1160();
            boolean flag = false;
            for (var entry : entries) {
                var node = entry.right();
                // Inactive tracks are skipped before their queue is fetched; an absent queue or
                // closed gate also skips the entry.
                if (!node.isActive()) {
                    continue;
                }
                var queue = function.apply(node);
                if (queue == null || !entry.left().isPassed()) {
                    continue;
                }
                flag = true;
                var value = queue.sample(context);
                // Each step adds weight times sample, e.g. weights 0.5 and 0.25 with samples
                // (2,0,4) and (4,4,0) give (2,1,2).
                accumulate(result, entry.right().getWeight(), value);
            }
            // Empty when no entry contributed, which lets callers tell "no value" apart from a
            // zero sum.
            return flag ? Optional.of(result) : Optional.empty();
        }

        // Multiplies the weighted samples of all active, passing entries, starting from one.
        private Optional<class_1160> collectScaled(Function<AnimationTrack, @Nullable AnimationQueue> function, Context<AnimationContext<?>> context) {
            class_1160 result = new class_1160(1.0F, 1.0F, 1.0F);
            boolean flag = false;
            for (var entry : entries) {
                var node = entry.right();
                if (!node.isActive()) {
                    continue;
                }
                var queue = function.apply(node);
                if (queue == null || !entry.left().isPassed()) {
                    continue;
                }
                flag = true;
                var value = queue.sample(context);
                float weight = entry.right().getWeight();
                // Each value is pulled toward 1 by the track weight: weight 0.5 and value 3 give
                // 2, weight 0 gives 1, weight 1 passes the value unchanged.
                result.method_23849((value.method_4943() - 1.0F) * weight + 1.0F, (value.method_4945() - 1.0F) * weight + 1.0F, (value.method_4947() - 1.0F) * weight + 1.0F);
            }
            return flag ? Optional.of(result) : Optional.empty();
        }

        private void accumulate(class_1160 target, float weight, class_1160 value) {
            // fma computes weight times value plus the running total with a single rounding.
            target.method_4949(Math.fma(weight, value.method_4943(), target.method_4943()),
                    Math.fma(weight, value.method_4945(), target.method_4945()),
                    Math.fma(weight, value.method_4947(), target.method_4947()));
        }
    }
}
