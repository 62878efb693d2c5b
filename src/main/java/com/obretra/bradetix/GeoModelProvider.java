/*
 * Client-only model component that builds a LocalPlayerContext from the player passed to the
 * constructor, on the first getModel call. After that the player reference is dropped. copyFrom
 * takes over another provider's context object and points it at this provider's player.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class GeoModelProvider implements ModelComponent<LocalPlayerContext> {
    public static ComponentType<LocalPlayerContext> GEO_TYPE = ComponentRegistry.getOrCreate("geo", LocalPlayerContext.class, GeoModelProvider.class);

    private LocalPlayerContext model;
    private class_742 player;

    public GeoModelProvider(class_742 abstractClientPlayer) {
        this.player = abstractClientPlayer;
    }

    @Override
    @NotNull
    public Optional<LocalPlayerContext> getModel() {
        if (this.model == null) {
            this.model = new LocalPlayerContext(player);
            // Cleared once the context exists, so a copyFrom after the first getModel passes null
            // to setPlayer.
            this.player = null;
        }
        return Optional.of(this.model);
    }

    @Override
    public void copyFrom(@NotNull ModelComponent<LocalPlayerContext> component) {
        // The context is shared, not copied, so both providers then hold the same instance.
        this.model = ((GeoModelProvider) component).model;
        if (this.model != null) {
            this.model.setPlayer(this.player);
        }
    }
}
