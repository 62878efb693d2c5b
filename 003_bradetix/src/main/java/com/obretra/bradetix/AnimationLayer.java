/*
 * Blends bone poses from keyed pose sources held in a source map, switching the active source by
 * conditions. Until bindSources or setSources binds a source map, apply returns at once. apply
 * chooses or switches the active source, then runs a pooled list of layer states, each pairing a
 * condition filter with a BoneAnimator. activate registers each layer's per-bone channel with a
 * BoneTrack. forEachBone then hands out only the tracks that have a live weight, and each track
 * combines translation, rotation and scale from its matched, active channels.
 */
package com.obretra.bradetix;

import com.mojang.math.Vector3f;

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

public class AnimationLayer<T extends AnimatableEntity<?>> implements AnimationSource<T> {
    private final T model;
    private final String name;
    private final float weight;

    /**
     * Bone definitions handed to each layer's animator; reset replaces them with an empty list
     * rather than null.
     */
    @Nullable
    private List<BoneDef> entries;

    /**
     * Null until bindSources runs, and while it is null apply does nothing.
     */
    @Nullable
    private SourceMap sourceMap;

    /**
     * Once this is set, apply looks for a key switch instead of falling back to the default key.
     */
    @Nullable
    private PoseSource activeSource;

    @Nullable
    private String activeKey;
    /**
     * Pool of layer states that only grows; entries from layerCount onward are unused but kept, so
     * their channels stay registered with bone tracks.
     */
    private final ReferenceArrayList<LayerState> layers = new ReferenceArrayList<>(8);
    private final ReferenceArrayList<BoneTrack> bones = new ReferenceArrayList<>(64);
    /**
     * Number of pooled layers used by the active source; apply and the buffer loop only touch
     * indices below it.
     */
    private int layerCount = 0;

    public AnimationLayer(T model, String name, float weight) {
        this.model = model;
        this.name = name;
        this.weight = weight;
    }


    /**
     * 应用动画层在给定时间点的动画效果。
     * 此方法主要处理动画源的初始化、条件评估和层变换的应用。
     *
     * @param time   动画的当前时间点。
     * @param state  动画状态。
     * @param context 表达式上下文，用于评估动画条件。
     * @param flag   传递给各层变换的标记。
     */
    @Override
    public void apply(double time, AnimationState<T> state, ExpressionContext<EntityRenderContext<?>> context, boolean flag) {
        // 如果源映射为空，则直接返回，无法进行动画应用。
        if (this.sourceMap == null) {
            return;
        }
        // 获取缓冲区对象。
        BufferHolder buffers = context.getValue().getBuffers();
        // The buffer flags are rebuilt on each call: first reset, then each active layer whose
        // transform hides others sets frozen, and every other active layer turns buffers off.
        if (buffers != null) {
            // 重置缓冲区的隔离标志和使能状态。
            buffers.setFrozen(false);
            buffers.setEnabled(true);
            int i;
            // 遍历所有层，如果层级隐藏其他层，则设置缓冲区为隔离状态。
            for (i = 0; i < this.layerCount; i++) {
                if (this.layers.get(i).transform.hidesOthers) {
                    buffers.setFrozen(true);
                } else {
                    buffers.setEnabled(false);
                }
            }
        }
        // 如果当前没有活动的动画源，则使用默认源。
        if (this.activeSource == null) {
            // The first call after a bind starts from the default key; if no source exists under
            // that key, nothing is applied this frame.
            this.activeKey = this.sourceMap.getDefaultKey();
            PoseSource source = (PoseSource) this.sourceMap.getSources().get(this.activeKey);
            if (source == null) {
                return;
            }
            activate(source, context);
        } else {
            // 遍历活动源的转换条件，检查是否需要切换到新的动画源。
            for (Pair pair : this.activeSource.getKeyConditions()) {
                Condition right = (Condition) pair.getRight();
                if (!right.test(context)) {
                    continue;
                }
                this.activeKey = (String) pair.getLeft();
                PoseSource source = (PoseSource) this.sourceMap.getSources().get(this.activeKey);
                if (source == null) {
                    return;
                }
                activate(source, context);
                break;
            }
        }
        // 应用所有层的变换和过滤。
        for (int k = 0; k < this.layerCount; k++) {
            LayerState layerState = this.layers.get(k);
            // The filter is evaluated before the transform, so the flag passed to apply reflects
            // this frame's condition; a layer without a predicate always counts as matched.
            layerState.getFilter().match(context);
            layerState.getTransform().apply(time, state, flag, !layerState.getFilter().isMatched());
        }
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    @Nullable
    public String getActiveKey() {
        return activeKey;
    }

    @Override
    public void setSources(List<BoneDef> list) {
        // The model's source map is looked up by this layer's name; without one the layer is reset
        // and stays inert.
        SourceMap nestedSourceMap = this.model.getSourceMap(this.name);
        if (nestedSourceMap != null) {
            bindSources(list, nestedSourceMap);
        } else {
            reset();
        }
    }

    public void bindSources(List<BoneDef> entries, @NotNull SourceMap sourceMap) {
        // Reset runs first so tracks from a previous binding are cleared and every pooled layer is
        // marked visible again, which makes activate register the layers with the new tracks.
        reset();
        this.sourceMap = sourceMap;
        for (BoneDef bone : entries) {
            this.bones.add(new BoneTrack(bone));
        }
        this.entries = entries;
    }

    public void reset() {
        // Pooled layers are kept and only marked visible; layerCount 0 keeps apply from touching
        // them until activate sets a new count.
        this.entries = ReferenceLists.emptyList();
        this.sourceMap = null;
        this.activeSource = null;
        this.layerCount = 0;
        this.bones.clear();
        Iterator<LayerState> it = this.layers.iterator();
        while (it.hasNext()) {
            it.next().show();
        }
    }

    private void activate(PoseSource source, ExpressionContext<EntityRenderContext<?>> context) {
        assert this.entries != null;
        // Exit conditions of the old source fire before enter conditions of the new one.
        if (this.activeSource != null) {
            for (Condition condition : this.activeSource.getExitConditions()) {
                condition.trigger(context);
            }
        }
        for (Condition condition2 : source.getEnterConditions()) {
            condition2.trigger(context);
        }
        this.activeSource = source;
        int size = this.layers.size();
        // Grows the pool until it holds one layer per layer pair of the new source.
        while (size < source.getLayerPairs().size()) {
            this.layers.add(new LayerState(this.model, this.weight));
            size++;
        }
        int nonRepeatable = source.getLayerPairs().size();
        // Layers the old source used beyond the new count get their transforms reset; with 3
        // layers in use and 1 pair in the new source, layers 1 and 2 are reset.
        while (nonRepeatable < this.layerCount) {
            this.layers.get(nonRepeatable).getTransform().reset();
            nonRepeatable++;
        }
        this.layerCount = source.getLayerPairs().size();
        for (int i = 0; i < source.getLayerPairs().size(); i++) {
            LayerState layerState = this.layers.get(i);
            Pair pair = (Pair) source.getLayerPairs().get(i);
            // Visible here means not yet registered since the last reset: the layer gets the bone
            // entries and its channel is added to each bone track once, then hidden so later
            // activations skip this.
            if (layerState.isVisible()) {
                layerState.getTransform().setEntries(this.entries);
                for (BoneTrack boneTrack : this.bones) {
                    boneTrack.addWeight(layerState.getFilter(),
                            (WeightedChannel) layerState.getTransform().getChannels().get(boneTrack.getBoneName()));
                }
                layerState.hide();
            }
            // Filter, pose input and path are set on every activation, since a reused layer keeps
            // its registration but serves a new pair.
            layerState.getFilter().setPredicate((Condition) pair.getRight());
            layerState.getTransform().input = source.getSourcePose().getPoseFunction();
            layerState.getTransform().setPath(new PathBuilder().append((String) pair.getLeft()));
        }
    }

    @Override
    public void forEachBone(Consumer<BoneVisitor> consumer) {
        Iterator<BoneTrack> it = this.bones.iterator();
        while (it.hasNext()) {
            BoneTrack boneTrack = it.next();
            if (boneTrack.hasActiveWeight()) {
                consumer.accept(boneTrack);
            }
        }
    }

    private static class LayerState {
        /**
         * Shared by reference with the bone tracks, so match in apply updates what the tracks see.
         */
        private final ConditionFilter filter = new ConditionFilter();
        private final BoneAnimator transform;
        private boolean visible;

        private LayerState(AnimatableEntity<?> entity, float weight) {
            this.transform = new BoneAnimator(entity, weight);
            this.visible = true;
        }

        public ConditionFilter getFilter() {
            return this.filter;
        }

        public BoneAnimator getTransform() {
            return this.transform;
        }

        public boolean isVisible() {
            return this.visible;
        }

        public void show() {
            this.visible = true;
        }

        public void hide() {
            this.visible = false;
        }
    }

    private static class ConditionFilter {
        /**
         * While null, match leaves matched as it was, and setPredicate(null) forces it to true.
         */
        @Nullable
        private Condition predicate;
        private boolean matched;

        public ConditionFilter() {
            this.matched = true;
        }

        public void setPredicate(@Nullable Condition predicate) {
            this.predicate = predicate;
            if (predicate == null) {
                this.matched = true;
            }
        }

        public void match(ExpressionContext<?> context) {
            if (this.predicate != null) {
                this.matched = this.predicate.test(context);
            }
        }

        public boolean isMatched() {
            return this.matched;
        }
    }

    private static class BoneTrack implements BoneVisitor {
        private final BoneDef bone;
        /**
         * One entry per registered layer, pairing that layer's filter with its channel for this
         * bone.
         */
        private final ReferenceArrayList<it.unimi.dsi.fastutil.Pair<ConditionFilter, WeightedChannel>> weights;

        public BoneTrack(BoneDef bone) {
            this.bone = bone;
            this.weights = new ReferenceArrayList<>(4);
        }

        public String getBoneName() {
            return this.bone.name;
        }

        public void addWeight(ConditionFilter conditionFilter, WeightedChannel weightedChannel) {
            this.weights.add(it.unimi.dsi.fastutil.Pair.of(conditionFilter, weightedChannel));
        }

        public boolean hasActiveWeight() {
            // True as soon as any pair has a matched filter and an active channel.
            if (this.weights.isEmpty()) {
                return false;
            }
            Iterator<it.unimi.dsi.fastutil.Pair<ConditionFilter, WeightedChannel>> it = this.weights.iterator();
            while (it.hasNext()) {
                it.unimi.dsi.fastutil.Pair<ConditionFilter, WeightedChannel> pair = it.next();
                if (pair.left().isMatched() && pair.right().isActive()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public BoneDef getBone() {
            return this.bone;
        }

        @Override
        public Optional<Vector3f> translation(ExpressionContext<EntityRenderContext<?>> expressionContext) {
            return sumWeighted(channel -> (VectorSource) channel.translations.poll(), expressionContext);
        }

        @Override
        public Optional<Vector3f> rotation(ExpressionContext<EntityRenderContext<?>> expressionContext) {
            return sumWeighted(channel -> (VectorSource) channel.rotations.poll(), expressionContext);
        }

        @Override
        public Optional<Vector3f> scale(ExpressionContext<EntityRenderContext<?>> expressionContext) {
            return multiplyWeighted(channel -> (VectorSource) channel.scales.poll(), expressionContext);
        }

        /**
         * Adds weight times vector over each pair that is active, yields a non-null source and is
         * matched, and returns empty if no pair contributes. The source is fetched before the
         * filter is checked, so the function runs for active but unmatched channels too. Example:
         * weights 0.25 and 0.75 with (4,0,0) and (0,8,0) give (1,6,0).
         */
        private Optional<Vector3f> sumWeighted(Function<WeightedChannel, VectorSource> function, ExpressionContext<EntityRenderContext<?>> expressionContext) {
            VectorSource apply;
            Vector3f vector3f = new Vector3f();
            boolean orElse = false;
            Iterator<it.unimi.dsi.fastutil.Pair<ConditionFilter, WeightedChannel>> it = this.weights.iterator();
            while (it.hasNext()) {
                it.unimi.dsi.fastutil.Pair<ConditionFilter, WeightedChannel> next = it.next();
                WeightedChannel weightedChannel = next.right();
                if (weightedChannel.isActive() && (apply = function.apply(weightedChannel)) != null && next.left().isMatched()) {
                    orElse = true;
                    Vector3f vector = apply.getVector(expressionContext);
                    accumulate(vector3f, next.right().getWeight(), vector);
                }
            }
            if (orElse) {
                return Optional.of(vector3f);
            }
            return Optional.empty();
        }

        /**
         * Starts from (1,1,1) and blends each contributing component toward 1 by weight as
         * (c-1)*w+1 before passing the three results to m_122263_; for c=2 and w=0.5 the factor is
         * 1.5. Returns empty when no pair contributes, the same as sumWeighted.
         */
        private Optional<Vector3f> multiplyWeighted(Function<WeightedChannel, VectorSource> function, ExpressionContext<EntityRenderContext<?>> expressionContext) {
            VectorSource apply;
            Vector3f vector3f = new Vector3f(1.0f, 1.0f, 1.0f);
            boolean orElse = false;
            Iterator<it.unimi.dsi.fastutil.Pair<ConditionFilter, WeightedChannel>> it = this.weights.iterator();
            while (it.hasNext()) {
                it.unimi.dsi.fastutil.Pair<ConditionFilter, WeightedChannel> next = it.next();
                WeightedChannel right = next.right();
                if (right.isActive() && (apply = function.apply(right)) != null && next.left().isMatched()) {
                    orElse = true;
                    Vector3f vector = apply.getVector(expressionContext);
                    float weight = next.right().getWeight();
                    vector3f.m_122263_((vector.m_122239_() - 1.0f) * weight + 1.0f, (vector.m_122260_() - 1.0f) * weight + 1.0f, (vector.m_122269_() - 1.0f) * weight + 1.0f);
                }
            }
            if (orElse) {
                return Optional.of(vector3f);
            }
            return Optional.empty();
        }

        /**
         * Adds f times the second vector's components to the first in place, using fma so each
         * component is rounded once.
         */
        private void accumulate(Vector3f vector3f, float f, Vector3f vector3f2) {
            vector3f.setX(Math.fma(f, vector3f2.m_122239_(), vector3f.m_122239_()));
            vector3f.setY(Math.fma(f, vector3f2.m_122260_(), vector3f.m_122260_()));
            vector3f.setZ(Math.fma(f, vector3f2.m_122269_(), vector3f.m_122269_()));
        }
    }
}
