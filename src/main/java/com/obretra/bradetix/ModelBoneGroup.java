/*
 * Named animation target that drives a ModelHierarchy through an ActionHandler and exposes its
 * parts as vector providers. playAnimation registers the group on the context, then renders the
 * hierarchy when the handler returns CONTINUE and hides it for any other result. updateLayers
 * rebuilds the hierarchy from snapshots and recreates one BoneOffsetView per named part. Until it
 * has run, setListener has nothing to report.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.joml.Vector3f;

public class ModelBoneGroup<T extends EntityAnimator<?>> implements AnimationTarget<T> {

    private final String name;

    private final ActionHandler<T> actionHandler;

    private final ModelHierarchy hierarchy;

    private final ReferenceArrayList<BoneOffsetView> children;

    private final boolean legacy;

    public ModelBoneGroup(
            T renderState,
            String name,
            float exportScale,
            ActionHandler<T> actionHandler
    ) {
        // Non-legacy, so isReady reports false.
        this(renderState, name, exportScale, actionHandler, false);
    }

    @Deprecated
    public ModelBoneGroup(
            T renderState,
            String name,
            float exportScale,
            ActionHandler<T> actionHandler,
            boolean legacy
    ) {
        this.name = name;
        this.actionHandler = actionHandler;
        this.hierarchy = new ModelHierarchy(renderState, exportScale);
        this.children = new ReferenceArrayList<>();
        this.legacy = legacy;
    }

    @Override
    public void playAnimation(
            double deltaTime,
            RenderContext<T> context,
            ActionContext<AnimationTask<?>> actionContext,
            boolean hasPriority
    ) {
        context.setBoneGroup(this);
        if (actionHandler.handle(context, actionContext) == ActionResult.CONTINUE) {
            hierarchy.render(deltaTime, actionContext, hasPriority);
        } else {
            hierarchy.hide();
        }
    }

    @Override
    public void updateLayers(List<ModelPartSnapshot> snapshots) {
        hierarchy.rebuild(snapshots);

        // Views are replaced rather than merged, so views of the previous parts are dropped.
        children.clear();
        for (PartEntry cube : hierarchy.getPartsByName().values()) {
            children.add(new BoneOffsetView(cube));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCurrentAnimationName() {
        return hierarchy.getCurrentAnimationName();
    }

    public void addPart(ModelPart cube) {
        hierarchy.addPart(cube);
    }

    @Override
    public void setListener(Consumer<VectorProvider> consumer) {
        // Only views whose part is currently visible reach the consumer, in the iteration order of
        // getPartsByName's values.
        for (BoneOffsetView child : children) {
            if (child.isVisible()) {
                consumer.accept(child);
            }
        }
    }

    public void markDirty() {
        // The dirty flag is raised before update(0.0), so that update runs with it set and with
        // zero elapsed time.
        hierarchy.dirty = true;
        hierarchy.update(0.0);
    }

    public void compile() {
        hierarchy.compile();
    }

    public boolean isVisible() {
        return hierarchy.visible;
    }

    public void refresh() {
        hierarchy.refresh();
    }

    @Deprecated
    @Override
    public boolean isReady() {
        // Reports the legacy flag given at construction.
        return legacy;
    }

    /**
     * Wraps one PartEntry. Each getter takes the next step through poll on that part's matching
     * step list.
     */
    private static class BoneOffsetView implements VectorProvider {

        private final PartEntry entry;

        public BoneOffsetView(PartEntry entry) {
            this.entry = entry;
        }

        @Override
        public ModelPartSnapshot getPivot() {
            return entry.snapshot;
        }

        @Override
        public Optional<Vector3f> getPosition(ActionContext<AnimationTask<?>> context) {
            return transformOffset(entry.positionSteps.poll(), context);
        }

        @Override
        public Optional<Vector3f> getRotation(ActionContext<AnimationTask<?>> context) {
            return transformOffset(entry.rotationSteps.poll(), context);
        }

        @Override
        public Optional<Vector3f> getScale(ActionContext<AnimationTask<?>> context) {
            return transformOffset(entry.scaleSteps.poll(), context);
        }

        /**
         * A null step gives an empty Optional. Otherwise the evaluated vector is multiplied by the
         * part's transform.
         */
        private Optional<Vector3f> transformOffset(AnimationStep offset, ActionContext<AnimationTask<?>> context) {
            if (offset == null) {
                return Optional.empty();
            }

            return Optional.of(offset.evaluate(context).mul(entry.getTransform()));
        }

        public boolean isVisible() {
            return entry.isVisible();
        }
    }
}
