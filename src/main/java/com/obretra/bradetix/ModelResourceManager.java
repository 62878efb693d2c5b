/*
 * Loads model bundles into a name-keyed map and tracks their textures in two lists: those uploaded
 * here and those queued for later release. loadModel parses a bundle through ModelLoader,
 * optionally schedules texture uploads on the client, then stores the bundle. loadTextures gathers
 * texture locations and either passes them to method_4615 in a scheduled task right away or queues
 * them in the pending list. finishLoading ends a cycle: on release it adds a fallback default
 * model, freezes the map and handles the pending list, otherwise it handles every texture it
 * uploaded.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1044;
import net.minecraft.class_1047;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.apache.logging.log4j.message.StringFormattedMessage;
import org.jetbrains.annotations.Nullable;

public class ModelResourceManager {

    /**
     * Set only by finishLoading and never reset in this class.
     */
    public boolean finished;

    @Nullable
    public class_2561 errorMessage;

    /**
     * Stays mutable until releasePendingTextures wraps it as unmodifiable; after that, the put in
     * loadModel would throw UnsupportedOperationException.
     */
    public Object2ReferenceMap<String, ModelBundle3> models = new Object2ReferenceOpenHashMap<>();

    /**
     * Set only when a model loads with isDefault; a later default load overwrites it.
     */
    public ModelBundle3 defaultModel;

    private final List<class_2960> registeredTextures = Lists.newArrayList();

    /**
     * Filled by loadTextures when immediate is false; uploadTexture removes any location it finds
     * already registered.
     */
    private final List<class_2960> pendingTextures = Lists.newArrayList();

    /**
     * Always marks the load finished, whatever the outcome. On release, pending textures are freed and the
     * model map frozen; otherwise every texture registered here is freed. The message must be a
     * class_2561 or null.
     */
    public void finishLoading(boolean released, @Nullable Object message) {
        this.finished = true;
        // Any other type throws ClassCastException here, after finished has already been set.
        this.errorMessage = (class_2561) message;
        if (released) {
            this.releasePendingTextures();
        } else {
            this.clearRegisteredTextures();
        }
    }

    public void loadTextures(ModelResources resources, boolean immediate) {
        ModelSlotList<String, class_2960> slots = ModelLoader.getTextureSlots(resources, false);
        List<class_2960> locations = Lists.newArrayList();
        // Each slot adds its location plus one suffixed location per child, so a texture with two
        // children adds three; every slot name must be present in getSoundIndex, since
        // collectTexture needs a non-null source.
        slots.forEach((name, location) -> collectTexture(locations, location, resources.getSoundIndex().get(name)));
        // The arrow texture is added only when getSoundIndex holds the "/ARROW\\" key; its
        // location comes from the metadata path.
        if (resources.getSoundIndex().containsKey("/ARROW\\")) {
            collectTexture(locations, NameNormalizer.toLocation(resources.getMetadata().getPath()), resources.getSoundIndex().get("/ARROW\\"));
        }
        locations.addAll(ModelLoader.getExtraTextures(resources).values());
        // With immediate set, the scheduled task walks this local list, and nothing is recorded in
        // pendingTextures.
        if (immediate) {
            class_310.method_1551().method_20493(() -> {
                for (class_2960 identifier : locations) {
                    class_310.method_1551().method_1531().method_4615(identifier);
                }
            });
        } else {
            this.pendingTextures.addAll(locations);
        }
    }

    private void collectTexture(List<class_2960> list, class_2960 location, ModelTexture source) {
        list.add(location);
        for (TextureSuffix key : source.getChildren().keySet()) {
            list.add(key.appendSuffix(location));
        }
    }

    public void loadModel(String name, ModelResources resources, boolean isDefault, boolean strict, boolean registerTextures) {
        ModelBundle3 bundle;
        // On any exception the model is logged and skipped, leaving models, defaultModel and both
        // texture lists unchanged.
        try {
            bundle = ModelLoader.loadBundle(resources, isDefault, strict);
        } catch (Exception e) {
            BradeTix.LOGGER.error(new StringFormattedMessage("Failed to process {}", name), e);
            return;
        }
        if (registerTextures) {
            // Uploads are only scheduled here, so the bundle is stored below before its textures
            // are registered.
            this.registerModelTextures(resources, bundle);
        }
        this.models.put(name, bundle);
        if (isDefault) {
            this.defaultModel = bundle;
        }
    }

    private void registerModelTextures(ModelResources resources, ModelBundle3 bundle) {
        // Runs later on the client executor, in three passes: bundle textures with their suffixed
        // children, settings textures taken from getModelsByName, and the ARROW layer.
        class_310.method_1551().execute(() -> {
            for (Map.Entry<String, class_2960> entry : bundle.getTextures().entrySet()) {
                ModelTexture source = resources.getSoundIndex().get(entry.getKey());
                registerTextureWithChildren(entry.getValue(), source);
            }
            for (Map.Entry<String, class_2960> entry : bundle.getSettings().getTextures().entrySet()) {
                class_1044 image = resources.getModelsByName().get(entry.getKey());
                uploadTexture(entry.getValue(), image);
            }
            for (Map.Entry<ModelKind, ModelBundle2> entry : bundle.getLayers().entrySet()) {
                // Only the ARROW layer is registered here, using the "/ARROW\\" source.
                if (entry.getKey() == ModelKind.ARROW) {
                    ModelTexture source = resources.getSoundIndex().get("/ARROW\\");
                    registerTextureWithChildren(entry.getValue().getLocation(), source);
                }
            }
        });
    }

    /**
     * Children use the same appendSuffix scheme as collectTexture, so the locations loadTextures
     * gathers match the ones uploaded here.
     */
    private void registerTextureWithChildren(class_2960 location, ModelTexture source) {
        uploadTexture(location, source);
        for (Map.Entry<TextureSuffix, ModelTexture> entry : source.getChildren().entrySet()) {
            uploadTexture(entry.getKey().appendSuffix(location), entry.getValue());
        }
    }

    private void uploadTexture(class_2960 location, class_1044 texture) {
        // Uploads only when the lookup returns the very fallback instance (reference equality),
        // meaning nothing is registered at the location; otherwise the location leaves the pending
        // list, so a later releasePendingTextures skips it.
        if (class_310.method_1551().method_1531().method_34590(location, class_1047.method_4540()) == class_1047.method_4540()) {
            class_310.method_1551().method_1531().method_4616(location, texture);
            this.registeredTextures.add(location);
        } else {
            this.pendingTextures.remove(location);
        }
    }

    private void releasePendingTextures() {
        // Adds ModelLoader's default under "default" only if no model already uses that name and
        // the default is non-null.
        if (!this.models.containsKey("default") && ModelLoader.getDefaultModel() != null) {
            this.models.put("default", ModelLoader.getDefaultModel());
        }
        // Frozen before the texture task is scheduled, so any later loadModel fails.
        this.models = Object2ReferenceMaps.unmodifiable(this.models);
        class_310.method_1551().method_20493(() -> {
            for (class_2960 identifier : this.pendingTextures) {
                class_310.method_1551().method_1531().method_4615(identifier);
            }
            // Each list is emptied inside its scheduled task after the loop, not when
            // finishLoading returns.
            this.pendingTextures.clear();
        });
    }

    private void clearRegisteredTextures() {
        class_310.method_1551().method_20493(() -> {
            for (class_2960 identifier : this.registeredTextures) {
                class_310.method_1551().method_1531().method_4615(identifier);
            }
            this.registeredTextures.clear();
        });
    }
}
