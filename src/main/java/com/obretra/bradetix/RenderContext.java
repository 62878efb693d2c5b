/*
 * Per-render state handed to animation handlers. The entity, limb swing values, partial tick,
 * moving flag and extras list are fixed at construction, while time and the bone group are
 * assigned afterwards. getBoneGroup therefore needs setBoneGroup to have run first, and
 * getExtrasOfType filters extras by runtime class into a new list.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RenderContext<T extends EntityAnimator<?>> {

    private final T entity;

    private final float limbSwing;

    private final float limbSwingAmount;

    private final float partialTick;

    private final boolean moving;

    private final List<Object> extras;

    /**
     * Public and mutable, unlike the other state; getTime returns whatever was last assigned, 0.0
     * by default.
     */
    public double time;

    @Nullable
    protected ModelBoneGroup<T> boneGroup;

    public RenderContext(T entity, float limbSwing, float limbSwingAmount, float partialTick, boolean moving, List<Object> extras) {
        this.entity = entity;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
        this.moving = moving;
        this.extras = extras;
    }

    public double getTime() {
        return this.time;
    }

    public T getEntity() {
        return entity;
    }

    public float getLimbSwing() {
        return limbSwing;
    }

    public float getLimbSwingAmount() {
        return limbSwingAmount;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public boolean isMoving() {
        return moving;
    }

    @NotNull
    public ModelBoneGroup<T> getBoneGroup() {
        // Throws NullPointerException when setBoneGroup has not been called yet.
        return (ModelBoneGroup) Objects.requireNonNull(this.boneGroup);
    }

    public void setBoneGroup(@NotNull ModelBoneGroup<T> modelBoneGroup) {
        this.boneGroup = modelBoneGroup;
    }

    public List<Object> getExtras() {
        return this.extras;
    }

    public <D> List<D> getExtrasOfType(Class<D> clazz) {
        ObjectArrayList<D> result = new ObjectArrayList<>();

        for (Object obj : this.extras) {
            // Subclasses match too: with Number, both an Integer and a Double extra are returned.
            // Extras must not hold null, since getClass would throw.
            if (clazz.isAssignableFrom(obj.getClass())) {
                // This unchecked cast holds because of the isAssignableFrom test just above.
                result.add((D) obj);
            }
        }

        return result;
    }

}
