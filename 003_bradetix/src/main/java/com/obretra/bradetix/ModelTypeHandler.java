/*
 * Base for per-type handlers that parse a model from a string and give the model name and texture
 * for a value of type T.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ModelTypeHandler<T> {
    public boolean visible = false;
    public double scaleX;
    public double scaleY;

    public abstract ParsedModel parseModel(String str);

    public abstract String getModelName(T t);

    @NotNull
    public abstract ResourceLocation getTexture(T t);

    /**
     * Returns null unless a subclass overrides it.
     */
    @Nullable
    public ExtraModelData getExtraData(T t) {
        return null;
    }
}
