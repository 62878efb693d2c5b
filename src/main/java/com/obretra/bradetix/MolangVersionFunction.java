/*
 * Looks up a loaded Fabric mod by the id given as the only argument and returns its friendly
 * version string. It returns null when the argument resolves to null or no mod with that id is
 * loaded.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MolangVersionFunction implements MathFunction {
    @Override
    @Nullable
    public Object evaluate(@NotNull EntityAccessor<?> data, @NotNull Arguments args) {
        String modId = args.getString(data, 0);
        if (modId == null) {
            return null;
        }
        return FabricLoader.getInstance().getModContainer(modId)
                .map(container -> container.getMetadata().getVersion().getFriendlyString())
                .orElse(null);
    }

    @Override
    public boolean acceptsArgCount(int args) {
        return args == 1;
    }
}
