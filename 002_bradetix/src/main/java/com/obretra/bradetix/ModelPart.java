/*
 * Describes one part of a model: a fixed shape with width, height and depth, a mirrored flag, a
 * public mutable offset, an untyped children list and an optional parent. The parent starts unset
 * and must be supplied through setParent before getParent is called. getChildrenOfType filters the
 * shared children list by runtime class into a new list.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelPart<T extends AnimatableObject<?>> {

    private final T shape;

    private final float width;

    private final float height;

    private final float depth;

    private final boolean mirrored;

    private final List<Object> children;

    public double offset;

    @Nullable
    protected ModelPartParent<T> parent;

    public ModelPart(T shape, float width, float height, float depth, boolean mirrored, List<Object> children) {
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.mirrored = mirrored;
        this.children = children;
    }

    public double getOffset() {
        return this.offset;
    }

    public T getShape() {
        return this.shape;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public float getDepth() {
        return this.depth;
    }

    public boolean isMirrored() {
        return this.mirrored;
    }

    @NotNull
    public ModelPartParent<T> getParent() {
        // Throws NullPointerException if setParent has not been called yet, so callers never
        // receive null even though the field is nullable.
        Objects.requireNonNull(this.parent);
        return this.parent;
    }

    public void setParent(@NotNull ModelPartParent<T> parent) {
        this.parent = parent;
    }

    public List<Object> getChildren() {
        return this.children;
    }

    public <D> List<D> getChildrenOfType(Class<D> clazz) {
        ObjectArrayList<D> list = new ObjectArrayList<>();
        for (Object child : this.children) {
            // Subclasses match as well, so asking for Object returns every child. A null child
            // would throw here on getClass.
            if (clazz.isAssignableFrom(child.getClass())) {
                list.add(clazz.cast(child));
            }
        }
        return list;
    }
}
