package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Runs a pose state machine taken from the entity's model variable. Each pose's layers map by
 * index onto reusable BlendLayer slots, and each bone gets a channel that blends the timelines of
 * every layer bound to it.
 */
public class AnimationBlender<T extends AnimatableObject<?>> implements ModelComponent<T> {

    private final T entity;

    private final String name;

    private final float blendRate;

    @Nullable
    private List<AnimationTrack> bones;

    @Nullable
    private ModelVariable template;

    @Nullable
    private PoseTemplate currentPose;

    @Nullable
    private String currentKey;

    private final ReferenceArrayList<BlendLayer> layers = new ReferenceArrayList<>(8);

    private final ReferenceArrayList<BoneChannel> channels = new ReferenceArrayList<>(64);

    private int layerCount = 0;

    public AnimationBlender(T entity, String name, float blendRate) {
        this.entity = entity;
        this.name = name;
        this.blendRate = blendRate;
    }

    @Override
    public void render(double time, ModelPart<T> part, AnimationState<EntityContext<?>> state, boolean noFilter) {
        // With no template, setEntries found no variable under this name, so nothing is updated.
        if (template == null) {
            return;
        }

        ModelState renderState = state.getContext().getModelState();
        if (renderState != null) {
            // "any" becomes true if one active layer is visible, "all" becomes false if one is not
            renderState.setAnyVisible(false);
            renderState.setAllVisible(true);
            for (int idx = 0; idx < layerCount; ++idx) {
                if (layers.get(idx).animator.visible) {
                    renderState.setAnyVisible(true);
                } else {
                    renderState.setAllVisible(false);
                }
            }
        }

        // On the first render after a reset, the pose keyed by the template's own name is entered.
        if (currentPose == null) {
            currentKey = template.getName();
            PoseTemplate pose = template.getEntries().get(currentKey);
            if (pose == null) {
                return;
            }
            applyLayers(pose, state);
        } else {
            // Transitions come from the pose that was active when the loop began. Each true one
            // switches pose, so if several are true the last ends as current, and each pose in
            // between still runs its enter and exit expressions.
            for (Pair<String, MolangExpression> entry : currentPose.getTransitions()) {
                if (!entry.getRight().evaluateBoolean(state)) {
                    continue;
                }
                currentKey = entry.getLeft();
                PoseTemplate pose = template.getEntries().get(currentKey);
                // currentKey already holds the missing name here, so getTitle reports it even
                // though no layers were updated this frame.
                if (pose == null) {
                    return;
                }
                applyLayers(pose, state);
            }
        }

        // The filter is updated first so the animator sees this frame's match result. Layers past
        // layerCount are left alone.
        for (int idx = 0; idx < layerCount; ++idx) {
            BlendLayer layer = layers.get(idx);
            layer.getFilter().update(state);
            layer.getAnimator().update(time, state, noFilter, !layer.getFilter().isMatched());
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Nullable
    @Override
    public String getTitle() {
        return currentKey;
    }

    @Override
    public void setEntries(List<AnimationTrack> entries) {
        // No variable under this name clears all state, the same as reset.
        ModelVariable asset = entity.getModelVariable(name);
        if (asset != null) {
            applyPoseWith(entries, asset);
        } else {
            reset();
        }
    }

    public void applyPoseWith(List<AnimationTrack> entries, @NotNull ModelVariable asset) {
        // Reset first so channels from earlier entries are not kept alongside the new ones.
        reset();
        template = asset;
        for (AnimationTrack track : entries) {
            channels.add(new BoneChannel(track));
        }
        bones = entries;
    }

    /**
     * Layer slots stay allocated but are re-enabled, so the next applyLayers rebinds them to the
     * new bones and channels. bones is set empty rather than null.
     */
    public void reset() {
        bones = ReferenceLists.emptyList();
        template = null;
        currentPose = null;
        layerCount = 0;
        channels.clear();
        for (BlendLayer layer : layers) {
            layer.enable();
        }
    }


    @Override
    public void forEachChild(Consumer<ModelEvent> action) {
        for (BoneChannel channel : channels) {
            if (channel.hasActiveWeight()) {
                action.accept(channel);
            }
        }
    }

    private void applyLayers(PoseTemplate pose, AnimationState<EntityContext<?>> state) {
        assert bones != null;

        // The old pose's exit expressions run before the new pose's enter expressions.
        if (currentPose != null) {
            for (MolangExpression statement : currentPose.getExitExpressions()) {
                statement.execute(state);
            }
        }

        for (MolangExpression statement : pose.getEnterExpressions()) {
            statement.execute(state);
        }

        currentPose = pose;

        // The slot list only grows. Slots beyond the current pose are kept for reuse.
        for (int idx = layers.size(); idx < pose.getLayers().size(); ++idx) {
            layers.add(new BlendLayer(entity, blendRate));
        }

        // Stop the slots that the previous pose used but this one does not.
        for (int idx = pose.getLayers().size(); idx < layerCount; ++idx) {
            layers.get(idx).getAnimator().stop();
        }

        layerCount = pose.getLayers().size();
        for (int idx = 0; idx < pose.getLayers().size(); ++idx) {
            BlendLayer layer = layers.get(idx);
            Pair<String, MolangExpression> pair = pose.getLayers().get(idx);
            // A slot binds once after creation or reset and registers its timeline in every
            // channel. It is then disabled, so later poses reuse the binding without adding
            // duplicate weights. For example, 2 layers and 3 bones give each channel 2 weights.
            if (layer.isEnabled()) {
                layer.getAnimator().setBones(bones);

                for (BoneChannel channel : channels) {
                    WeightedEntry timeline = layer.getAnimator().getBoneEntries().get(channel.getBoneName());
                    channel.addWeight(layer.getFilter(), timeline);
                }
                layer.disable();
            }
            // Condition and transition are refreshed on every switch, even for slots that are
            // already bound.
            layer.getFilter().setCondition(pair.getRight());
            layer.getAnimator().transition = pose.getTransitionSettings().getTransition();
            layer.getAnimator().setAnimation(new BoneKey().append(pair.getLeft()));
        }
    }

    private static class BlendLayer {
        private final MatchState filter;
        private final AnimationState2 animator;
        private boolean enabled;

        private BlendLayer(AnimatableObject<?> entity, float blendRate) {
            this.filter = new MatchState();
            this.animator = new AnimationState2(entity, blendRate);
            this.enabled = true;
        }

        public MatchState getFilter() {
            return filter;
        }

        public AnimationState2 getAnimator() {
            return animator;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void enable() {
            enabled = true;
        }

        public void disable() {
            this.enabled = false;
        }
    }


    private static class MatchState {
        @Nullable
        private MolangExpression condition;
        private boolean matched;

        public MatchState() {
            matched = true;
        }

        public void setCondition(@Nullable MolangExpression condition) {
            this.condition = condition;
            // Clearing the condition counts as always matched. A new condition keeps the old
            // result until update.
            if (condition == null) {
                matched = true;
            }
        }

        public void update(AnimationState<?> state) {
            if (condition != null) {
                matched = condition.evaluateBoolean(state);
            }
        }

        public boolean isMatched() {
            return matched;
        }
    }


    private static class BoneChannel implements ModelEvent {
        private final AnimationTrack bone;
        private final ReferenceArrayList<it.unimi.dsi.fastutil.Pair<MatchState, WeightedEntry>> weights;

        public BoneChannel(AnimationTrack bone) {
            this.bone = bone;
            this.weights = new ReferenceArrayList<>(4);
        }

        public String getBoneName() {
            return  bone.name;
        }

        public void addWeight(MatchState filter, WeightedEntry timeline) {
            weights.add(it.unimi.dsi.fastutil.Pair.of(filter, timeline));
        }

        public boolean hasActiveWeight() {
            if (weights.isEmpty()) {
                return false;
            }
            for (it.unimi.dsi.fastutil.Pair<MatchState, WeightedEntry> entry : weights) {
                if (entry.left().isMatched() && entry.right().isActive()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public AnimationTrack getBone() {
            return bone;
        }

        @Override
        public Optional<Vector3f> computePosition(AnimationState<EntityContext<?>> state) {
            return weightedSum(it -> it.positionQueue.poll(), state);
        }

        @Override
        public Optional<Vector3f> computeRotation(AnimationState<EntityContext<?>> state) {
            return weightedSum(it -> it.rotationQueue.poll(), state);
        }

        @Override
        public Optional<Vector3f> computeScale(AnimationState<EntityContext<?>> state) {
            return weightedProduct(it -> it.scaleQueue.poll(), state);
        }

        private Optional<Vector3f> weightedSum(Function<WeightedEntry, @Nullable AbstractKeyframe> evaluator,
                                               AnimationState<EntityContext<?>> state) {
            Vector3f result = new Vector3f();
            boolean flag = false;
            for (it.unimi.dsi.fastutil.Pair<MatchState, WeightedEntry> entry : weights) {
                WeightedEntry timeline = entry.right();
                if (!timeline.isActive()) continue;

                // The queue is polled before the match check, so unmatched layers still consume
                // their keyframe.
                AbstractKeyframe keyframe = evaluator.apply(timeline);
                if (keyframe == null || !entry.left().isMatched()) continue;

                flag = true;
                Vector3f value = keyframe.evaluate(state);
                // Weights 0.5 and 0.5 on (2,0,0) and (4,0,0) give (3,0,0).
                result.fma(entry.right().getWeight(), value);
            }

            // Empty means no layer contributed, as opposed to a zero offset.
            return flag ? Optional.of(result) : Optional.empty();
        }

        private Optional<Vector3f> weightedProduct(Function<WeightedEntry, @Nullable AbstractKeyframe> evaluator,
                                                   AnimationState<EntityContext<?>> state) {
            Vector3f result = new Vector3f(1.0f, 1.0f, 1.0f);
            boolean flag = false;
            for (it.unimi.dsi.fastutil.Pair<MatchState, WeightedEntry> entry : weights) {
                WeightedEntry timeline = entry.right();
                if (!timeline.isActive()) continue;

                AbstractKeyframe keyframe = evaluator.apply(timeline);
                if (keyframe == null || !entry.left().isMatched()) continue;

                flag = true;
                // Factors multiply from (1,1,1). For example, a scale of (2,1,1) at weight 0.5
                // gives (1,0.5,0.5).
                result.mul(keyframe.evaluate(state).mul(entry.right().getWeight()));
            }

            return flag ? Optional.of(result) : Optional.empty();
        }
    }
}
