/*
 * Supplies audio for a sound that follows an entity, reading it from the entity's current model
 * when it can. The entity's context gives an animation name, the client model registry maps that
 * name to a model, and the model's materials are searched by the key given at construction. A
 * found resource is opened asynchronously; otherwise the vanilla loader handles the identifier.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_4234;
import net.minecraft.class_4237;

public class CachedSoundInstance extends EntityFollowSound {
    private final String soundKey;

    public CachedSoundInstance(class_3414 sound, String key, class_1297 entity) {
        super(sound, entity);
        this.soundKey = key;
    }

    public CompletableFuture<class_4234> getAudioStream(class_4237 loader, class_2960 identifier, boolean preload) {
        // Both the context and the registry lookup yield Optionals, so the result is nested and
        // each layer is checked below.
        Optional optional = this.entity.getContext().map(resources -> ClientModelRegistry.getModel(resources.getAnimationName()));
        if (optional.isPresent() && ((Optional) optional.get()).isPresent()) {
            ByteArrayResource resource = ((ModelBundle3) ((Optional) optional.get()).get()).getMaterials().get(this.soundKey);
            if (resource != null) {
                return CompletableFuture.supplyAsync(() -> {
                    try {
                        return resource.openStream();
                    } catch (IOException e) {
                        throw new CompletionException(e);
                    }
                }, class_156.method_55473());
            }
        }
        // Fall back to the vanilla loader when the model has no matching sound
        return loader.method_19744(identifier, preload);
    }
}
