/*
 * Returns the friendly version string of the loaded mod whose id is the single argument. A null
 * id, or an id with no mod container in the loader, yields null, so a script can also test whether
 * a mod is present.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModVersionFunction implements MolangFunction {
    @Override
    @Nullable
    public Object evaluate(@NotNull MolangStruct<?> molangStruct, @NotNull MolangFunction.Arguments args) {
        String modId = args.getAsString(molangStruct, 0);
        if (modId == null) {
            return null;
        }
        return FabricLoader.getInstance().getModContainer(modId).map(modContainer -> {
            return modContainer.getMetadata().getVersion().getFriendlyString();
        }).orElse(null);
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 1;
    }
}
