/*
 * Holds one named bone of an emitter model and turns its per-tick behavior into vectors that
 * consumers can read. visit runs the BoneBehavior through the processor and then either ticks or
 * halts the BoneState. updateViews hands groups to that state and rebuilds one BoneView per state
 * entry, so it must run again after the groups change. Each BoneView reads from its entry's three
 * queues.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.util.math.vector.Vector3f;

public class ModelBone<T extends Emitter<?>> implements BoneNode<T> {
    private final String boneName;

    private final BoneBehavior<T> behavior;

    private final BoneState state;

    private final ReferenceArrayList<BoneView> views;

    private final boolean fixed;

    /**
     * Defaults fixed to false.
     */
    public ModelBone(T emitter, String boneName, float scale, BoneBehavior<T> mode) {
        this(emitter, boneName, scale, mode, false);
    }

    @Deprecated
    public ModelBone(T emitter, String boneName, float scale, BoneBehavior<T> mode, boolean fixed) {
        this.boneName = boneName;
        this.behavior = mode;
        this.state = new BoneState(emitter, scale);
        this.views = new ReferenceArrayList<>();
        this.fixed = fixed;
    }

    @Override
    public void visit(double invisibilityPercentage, BoneProcessor<T> processor, ValueProvider<Variable<?>> valueProvider, boolean forceVisibility) {
        processor.begin(this);
        // Any result other than CONTINUE halts the state instead, so it is not ticked on that
        // visit.
        if (this.behavior.evaluate(processor, valueProvider) == BehaviorResult.CONTINUE) {
            this.state.tick(invisibilityPercentage, valueProvider, forceVisibility);
        } else {
            this.state.halt();
        }
    }

    @Override
    public void updateViews(List<BoneGroup> boneGroup) {
        this.state.setGroups(boneGroup);
        // Old views wrap entries of the previous grouping, so the list is cleared and one view is
        // created per entry in the state's current map.
        this.views.clear();
        for (BoneEntry view : this.state.getEntries().values())
            this.views.add(new BoneView(view));
    }

    @Override
    public String getBoneName() {
        return this.boneName;
    }

    public void addComponent(BoneComponent component) {
        this.state.addComponent(component);
    }

    @Override
    public void forEachVisibleView(Consumer<BoneAccessor> consumer) {
        // Views whose entry is not visible are skipped, and the order follows the entry map as it
        // was at the last updateViews.
        for (BoneView view : this.views) {
            if (view.isVisible())
                consumer.accept(view);
        }
    }

    public void reset() {
        // Flags the state for reset and rewinds its time to 0.0 in the same call.
        this.state.resetRequested = true;
        this.state.setTime(0.0D);
    }

    public void flush() {
        this.state.flush();
    }

    public boolean isEnabled() {
        return this.state.enabled;
    }

    public void update() {
        this.state.update();
    }

    @Deprecated
    @Override
    public boolean isFixed() {
        return this.fixed;
    }

    /**
     * Keeps a reference to one BoneEntry rather than a copy, so later changes to that entry show
     * through to consumers.
     */
    private static class BoneView implements  BoneAccessor {
        private final BoneEntry source;

        public BoneView(BoneEntry source) {
            this.source = source;
        }

        @Override
        public BoneGroup getGroup() {
            return this.source.group;
        }

        @Override
        public Optional<Vector3f> pollPrimary(ValueProvider<Variable<?>> provider) {
            return toVector(this.source.primaryQueue.poll(), provider);
        }

        @Override
        public Optional<Vector3f> pollSecondary(ValueProvider<Variable<?>> provider) {
            return toVector(this.source.secondaryQueue.poll(), provider);
        }

        @Override
        public Optional<Vector3f> pollTertiary(ValueProvider<Variable<?>> provider) {
            return toVector(this.source.tertiaryQueue.poll(), provider);
        }

        private Optional<Vector3f> toVector(VectorExpression particleEntry, ValueProvider<Variable<?>> provider) {
            if (particleEntry == null)
                return Optional.empty();
            Vector3f vec = particleEntry.evaluate(provider);
            // The evaluated vector gets func_195898_a applied with the entry's offset before it is
            // wrapped.
            vec.func_195898_a(this.source.getOffset());
            return Optional.of(vec);
        }

        public boolean isVisible() {
            return this.source.isVisible();
        }
    }
}
