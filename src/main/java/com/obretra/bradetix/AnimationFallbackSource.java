/*
 * Runs a pose state machine over a named model group. Each frame, playAnimation enters the pose
 * named after the group if none is current, otherwise follows the current pose's first true
 * transition, then updates each active layer's filter and renders its animator. updateLayers or
 * rebuildChildren must run first, to set the template and make one bone channel per bone snapshot.
 * applyLayers runs exit and enter expressions, grows the reusable layer pool, and links newly used
 * layers' part timelines into every channel. setListener hands out the channels that have an
 * active weight; each channel blends its layers' steps, summing positions and rotations and
 * multiplying scales.
 */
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

public class AnimationFallbackSource<T extends EntityAnimator<?>> implements AnimationTarget<T>, Easing {

    private final T entity;

    private final String name;

    /**
     * Handed to each layer's animator when the layer is created.
     */
    private final float blendRate;

    @Nullable
    private List<ModelPartSnapshot> bones;

    @Nullable
    private ModelGroup template;

    @Nullable
    private PoseTemplate currentPose;

    @Nullable
    private String currentKey;

    /**
     * Layer pool that only grows; only the first layerCount entries belong to the current pose.
     */
    private final ReferenceArrayList<BlendLayer> layers = new ReferenceArrayList<>(8);

    /**
     * One channel per bone snapshot of the last rebuild, in that order.
     */
    private final ReferenceArrayList<BoneChannel> channels = new ReferenceArrayList<>(64);

    private int layerCount = 0;

    private boolean anyFinished = false;

    private boolean allFinished = true;

    public AnimationFallbackSource(T entity, String name, float blendRate) {
        this.entity = entity;
        this.name = name;
        this.blendRate = blendRate;
    }

    @Override
    public void playAnimation(double time, RenderContext<T> part, ActionContext<AnimationTask<?>> state, boolean noFilter) {
        // Nothing runs until rebuildChildren has set a template.
        if (template == null) {
            return;
        }

        state.getEntity().setEasing(this);
        {
            // "any" becomes true if one active layer is visible, "all" becomes false if one is not
            this.anyFinished = false;
            this.allFinished = true;
            // Only layers below layerCount are counted; with none, anyFinished stays false and
            // allFinished stays true.
            for (int idx = 0; idx < layerCount; ++idx) {
                if (layers.get(idx).animator.isAllAnimationsFinished()) {
                    this.anyFinished = true;
                } else {
                    this.allFinished = false;
                }
            }
        }

        if (currentPose == null) {
            // With no current pose, the child keyed by the template's own name is entered; if
            // there is no such child, the frame ends before any layer plays.
            currentKey = template.getName();
            PoseTemplate pose = template.getChildren().get(currentKey);
            if (pose == null) {
                return;
            }
            applyLayers(pose, state);
        } else {
            // The first true transition of the current pose switches to its pose.
            for (Pair<String, AnimationListener> entry : currentPose.getTransitions()) {
                // Transitions are tried in list order; if none is true, the pose stays and its
                // layers keep playing.
                if (!entry.getRight().evaluateBoolean(state)) {
                    continue;
                }
                currentKey = entry.getLeft();
                PoseTemplate pose = template.getChildren().get(currentKey);
                // A target key with no pose ends the frame without rendering, though currentKey
                // has already moved to that key.
                if (pose == null) {
                    return;
                }
                applyLayers(pose, state);
                break;
            }
        }

        // The filter is updated before the animator plays, so the bone channels blend this
        // layer's steps by this frame's match result. Layers past layerCount are left alone.
        for (int idx = 0; idx < layerCount; ++idx) {
            BlendLayer layer = layers.get(idx);
            layer.getFilter().update(state);
            layer.getAnimator().render(time, state, noFilter);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCurrentAnimationName() {
        return this.currentKey == null ? "" : this.currentKey;
    }

    @Override
    public double getTime() {
        // The first layer's animator time, or 0.0 when the pose has no layers.
        return layerCount > 0 ? layers.get(0).getAnimator().getTime() : 0.0;
    }

    @Override
    public boolean isAllAnimationsFinished() {
        return allFinished;
    }

    @Override
    public boolean isAnyAnimationFinished() {
        return anyFinished;
    }

    @Nullable
    public String getTitle() {
        return currentKey;
    }

    @Override
    public void updateLayers(List<ModelPartSnapshot> entries) {
        // Without a controller of this name all state is cleared, so playAnimation does nothing
        // until a later update finds one.
        ModelGroup asset = entity.findController(name);
        if (asset != null) {
            rebuildChildren(entries, asset);
        } else {
            reset();
        }
    }

    public void rebuildChildren(List<ModelPartSnapshot> entries, @NotNull ModelGroup asset) {
        // Clearing first drops the old channels, so the channels match the new entries one to one.
        reset();
        template = asset;
        for (ModelPartSnapshot track : entries) {
            channels.add(new BoneChannel(track));
        }
        bones = entries;
    }

    public void reset() {
        bones = ReferenceLists.emptyList();
        template = null;
        currentPose = null;
        layerCount = 0;
        channels.clear();
        // Each pooled layer is re-enabled so the next pose that uses it rebuilds its animator and
        // links it into the new channels.
        for (BlendLayer layer : layers) {
            layer.enable();
        }
    }


    @Override
    public void setListener(Consumer<VectorProvider> action) {
        for (BoneChannel channel : channels) {
            // Skips channels whose every weight is unmatched or has a hidden timeline.
            if (channel.hasActiveWeight()) {
                action.accept(channel);
            }
        }
    }

    private void applyLayers(PoseTemplate pose, ActionContext<AnimationTask<?>> state) {
        assert bones != null;

        if (currentPose != null) {
            // The old pose's exit expressions run before the new pose's enter expressions; results
            // are discarded, and a failing one gives null without stopping the switch.
            for (AnimationListener statement : currentPose.getExitExpressions()) {
                statement.evaluateObject(state);
            }
        }

        for (AnimationListener statement : pose.getEnterExpressions()) {
            statement.evaluateObject(state);
        }

        currentPose = pose;

        // Grows the pool to the new pose's size; for example, 2 pooled layers and a 3-layer pose
        // add one layer.
        for (int idx = layers.size(); idx < pose.getLayers().size(); ++idx) {
            layers.add(new BlendLayer(entity, blendRate));
        }

        // Layers used by the old pose but not the new one are hidden; for example, going from 3
        // layers to 1 hides layers 1 and 2.
        for (int idx = pose.getLayers().size(); idx < layerCount; ++idx) {
            layers.get(idx).getAnimator().hide();
        }

        layerCount = pose.getLayers().size();
        for (int idx = 0; idx < pose.getLayers().size(); ++idx) {
            BlendLayer layer = layers.get(idx);
            Pair<String, AnimationListener> pair = pose.getLayers().get(idx);
            // Only an enabled, not yet linked layer is rebuilt and its timelines added to every
            // channel; it is then disabled, so later poses reuse those links.
            if (layer.isEnabled()) {
                layer.getAnimator().rebuild(bones);

                for (BoneChannel channel : channels) {
                    PartEntry timeline = layer.getAnimator().getPartsByName().get(channel.getBoneName());
                    channel.addWeight(layer.getFilter(), timeline);
                }
                layer.disable();
            }
            // Condition, transition and the pose layer's part are set on every switch, whether or
            // not the layer was just linked.
            layer.getFilter().setCondition(pair.getRight());
            layer.getAnimator().transition = pose.getTransition();
            layer.getAnimator().addPart(new ModelPart().add(pair.getLeft()));
        }
    }

    private static class BlendLayer {
        private final MatchState filter;
        private final ModelHierarchy animator;
        private boolean enabled;

        private BlendLayer(EntityAnimator<?> entity, float blendRate) {
            this.filter = new MatchState();
            this.animator = new ModelHierarchy(entity, blendRate);
            this.enabled = true;
        }

        public MatchState getFilter() {
            return filter;
        }

        public ModelHierarchy getAnimator() {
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
        private AnimationListener condition;
        /**
         * Starts matched, so a layer without a condition always contributes.
         */
        private boolean matched;

        public MatchState() {
            matched = true;
        }

        public void setCondition(@Nullable AnimationListener condition) {
            this.condition = condition;
            // Clearing the condition forces a match; setting one keeps the previous result until
            // the next update.
            if (condition == null) {
                matched = true;
            }
        }

        public void update(ActionContext<?> state) {
            if (condition != null) {
                matched = condition.evaluateBoolean(state);
            }
        }

        public boolean isMatched() {
            return matched;
        }
    }


    private static class BoneChannel implements VectorProvider {
        private final ModelPartSnapshot bone;
        /**
         * One filter and timeline pair for each layer linked to this bone, in link order.
         */
        private final ReferenceArrayList<it.unimi.dsi.fastutil.Pair<MatchState, PartEntry>> weights;

        public BoneChannel(ModelPartSnapshot bone) {
            this.bone = bone;
            this.weights = new ReferenceArrayList<>(4);
        }

        public String getBoneName() {
            return  bone.name;
        }

        public void addWeight(MatchState filter, PartEntry timeline) {
            weights.add(it.unimi.dsi.fastutil.Pair.of(filter, timeline));
        }

        public boolean hasActiveWeight() {
            if (weights.isEmpty()) {
                return false;
            }
            for (it.unimi.dsi.fastutil.Pair<MatchState, PartEntry> entry : weights) {
                if (entry.left().isMatched() && entry.right().isVisible()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public ModelPartSnapshot getPivot() {
            return bone;
        }

        @Override
        public Optional<Vector3f> getPosition(ActionContext<AnimationTask<?>> state) {
            return weightedSum(it -> it.positionSteps.poll(), state);
        }

        @Override
        public Optional<Vector3f> getRotation(ActionContext<AnimationTask<?>> state) {
            return weightedSum(it -> it.rotationSteps.poll(), state);
        }

        @Override
        public Optional<Vector3f> getScale(ActionContext<AnimationTask<?>> state) {
            return weightedProduct(it -> it.scaleSteps.poll(), state);
        }

        private Optional<Vector3f> weightedSum(Function<PartEntry, @Nullable AnimationStep> evaluator,
                                               ActionContext<AnimationTask<?>> state) {
            Vector3f result = new Vector3f();
            boolean flag = false;
            for (it.unimi.dsi.fastutil.Pair<MatchState, PartEntry> entry : weights) {
                PartEntry timeline = entry.right();
                // A hidden timeline is skipped before its step is taken; an unmatched one has its
                // step taken but not added.
                if (!timeline.isVisible()) continue;

                AnimationStep keyframe = evaluator.apply(timeline);
                if (keyframe == null || !entry.left().isMatched()) continue;

                flag = true;
                Vector3f value = keyframe.evaluate(state);
                // fma adds the step times the timeline's transform per axis; for example,
                // transform (0.5,0.5,0.5) on (2,0,0) plus (1,1,1) on (0,4,0) gives (1,4,0).
                result.fma(entry.right().getTransform(), value);
            }

            // Empty when no timeline contributed, which keeps it apart from a real zero vector.
            return flag ? Optional.of(result) : Optional.empty();
        }

        private Optional<Vector3f> weightedProduct(Function<PartEntry, @Nullable AnimationStep> evaluator,
                                                   ActionContext<AnimationTask<?>> state) {
            Vector3f result = new Vector3f(1.0f, 1.0f, 1.0f);
            boolean flag = false;
            for (it.unimi.dsi.fastutil.Pair<MatchState, PartEntry> entry : weights) {
                PartEntry timeline = entry.right();
                if (!timeline.isVisible()) continue;

                AnimationStep keyframe = evaluator.apply(timeline);
                if (keyframe == null || !entry.left().isMatched()) continue;

                flag = true;
                // Factors multiply from (1,1,1), each blended from (1,1,1) by its weight. For
                // example, a scale of (2,1,1) at weight 0.5 gives (1.5,1,1).
                Vector3f weight = entry.right().getTransform();
                result.mul(keyframe.evaluate(state).sub(1.0f, 1.0f, 1.0f).mul(weight).add(1.0f, 1.0f, 1.0f));
            }

            return flag ? Optional.of(result) : Optional.empty();
        }
    }
}
