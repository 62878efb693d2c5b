/*
 * A Molang function that takes exactly one argument, a mod id, and returns that mod's friendly
 * version string from FabricLoader.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModVersionFunction implements MolangFunction {
    
    @Override
    @Nullable
    public Object evaluate(@NotNull MolangEnvironment<?> environment, @NotNull Arguments arguments) {
        String modId = arguments.getString(environment, 0);
        // A null id and a mod that is not loaded both give null rather than an error.
        if (modId == null) {
            return null;
        }
        return FabricLoader.getInstance().getModContainer(modId).map(container -> container.getMetadata().getVersion()
                .getFriendlyString()).orElse(null);
    }
    
    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }
}
