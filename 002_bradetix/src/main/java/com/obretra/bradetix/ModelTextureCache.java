/*
 * Loads named models from model sources, registers their textures with the client texture manager,
 * and tracks which textures must be released later. loadModel stores each loaded model by name and
 * can make it the primary model. loadResources gathers the texture locations a source uses and
 * either releases them at once or queues them for later. showStatus ends loading: on success it
 * adds a default model if none was loaded, freezes the map and releases the queued textures; on
 * failure it releases the textures this cache registered. Texture-manager work is handed to the
 * client through execute or submit.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.message.StringFormattedMessage;
import org.jetbrains.annotations.Nullable;

public class ModelTextureCache {

    @Nullable
    public Component statusMessage;

    /**
     * Set to true by showStatus whether loading succeeded or failed.
     */
    public boolean completed = false;

    /**
     * On success, finalizeModels replaces this map with an unmodifiable view, so later puts
     * through loadModel throw UnsupportedOperationException.
     */
    public Object2ReferenceMap<String, LoadedModel> models = new Object2ReferenceOpenHashMap<>();

    /**
     * Holds the most recent model loaded with its primary flag set.
     */
    public LoadedModel primaryModel;

    // Textures registered by this cache, released again when loading fails
    private final List<ResourceLocation> registeredTextures = Lists.newArrayList();
    // Textures of replaced models, released once loading has finished
    private final List<ResourceLocation> pendingRelease = Lists.newArrayList();

    /**
     * The object must be a Component or null, otherwise the cast throws ClassCastException.
     */
    public void showStatus(boolean success, @Nullable Object object) {
        completed = true;
        statusMessage = (Component) object;
        if (success) {
            finalizeModels();
        } else {
            releaseLoadedTextures();
        }
    }

    /**
     * When z is true, the collected textures are released on the client right away. When z is
     * false, they wait in pendingRelease until a successful showStatus, and registerTexture can
     * still remove them if a new model reuses them.
     */
    public void loadResources(ModelSource modelSource, boolean z) {
        ImmutableObjectMap objectMapLoadTextures = ModelLoader.loadTextures(modelSource, false);
        List<ResourceLocation> listNewArrayList = Lists.newArrayList();
        objectMapLoadTextures.forEach((BiConsumer<String, ResourceLocation>) (str, resourceLocation) -> {
            collectTextures(listNewArrayList, resourceLocation, (ModelTexture) modelSource.getTextures().get(str));
        });
        // The arrow texture is keyed by "/ARROW\\", and its location comes from the arrow info
        // path rather than from loadTextures.
        if (modelSource.getTextures().containsKey("/ARROW\\")) {
            collectTextures(listNewArrayList, TagConverter.convert(modelSource.getArrowInfo().getPath()), (ModelTexture) modelSource.getTextures().get("/ARROW\\"));
        }
        listNewArrayList.addAll(ModelLoader.collectOverlays(modelSource).values());
        if (z) {
            Minecraft.getInstance().submit(() -> {
                Iterator<ResourceLocation> it = listNewArrayList.iterator();
                while (it.hasNext()) {
                    Minecraft.getInstance().getTextureManager().release(it.next());
                }
            });
        } else {
            this.pendingRelease.addAll(listNewArrayList);
        }
    }

    /**
     * Adds the base location, then one location per variant slot, each resolved against that base.
     */
    private void collectTextures(List<ResourceLocation> list, ResourceLocation resourceLocation, ModelTexture modelTexture) {
        list.add(resourceLocation);
        Iterator<TextureSlot> it = modelTexture.getVariants().keySet().iterator();
        while (it.hasNext()) {
            list.add(it.next().resolve(resourceLocation));
        }
    }

    /**
     * z and z2 are passed to the loader, and z also marks the model as primary. z3 controls
     * whether its textures are registered. If loading throws, the error is logged and models and
     * primaryModel stay unchanged.
     */
    public void loadModel(String str, ModelSource modelSource, boolean z, boolean z2, boolean z3) {
        LoadedModel model;
        try {
            model = ModelLoader.load(modelSource, z, z2);
        } catch (Exception e) {
            BradeTix.LOGGER.error(new StringFormattedMessage("Failed to process {}", new Object[]{str}), e);
            return;
        }
        if (z3) {
            registerModelTextures(modelSource, model);
        }
        this.models.put(str, model);
        if (z) {
            this.primaryModel = model;
        }
    }

    /**
     * Registers three groups of textures. Named textures and arrow parts of type ARROW are
     * registered together with their variants. Overlay textures come from getTextureObjects and
     * are registered alone, without variants.
     */
    private void registerModelTextures(ModelSource modelSource, LoadedModel loadedModel) {
        Minecraft.getInstance().execute(() -> {
            for (Map.Entry<String, ResourceLocation> entry : loadedModel.getTextureLocations().entrySet()) {
                registerTextureSet(entry.getValue(), (ModelTexture) modelSource.getTextures().get(entry.getKey()));
            }
            for (Map.Entry<String, ResourceLocation> entry2 : loadedModel.getOverlay().getTextureLocations().entrySet()) {
                registerTexture(entry2.getValue(), (ModelTexture) modelSource.getTextureObjects().get(entry2.getKey()));
            }
            for (Map.Entry<PartType, ArrowPart> entry3 : loadedModel.getArrows().entrySet()) {
                if (entry3.getKey() == PartType.ARROW) {
                    registerTextureSet(entry3.getValue().getLocation(), (ModelTexture) modelSource.getTextures().get("/ARROW\\"));
                }
            }
        });
    }

    private void registerTextureSet(ResourceLocation resourceLocation, ModelTexture modelTexture) {
        registerTexture(resourceLocation, modelTexture);
        for (Map.Entry<TextureSlot, ModelTexture> entry : modelTexture.getVariants().entrySet()) {
            registerTexture(entry.getKey().resolve(resourceLocation), entry.getValue());
        }
    }

    /**
     * Registers a texture only when the manager currently returns the missing-texture fallback for
     * that location, and records it so a failed load can release it. A location already present is
     * kept alive by dropping one occurrence of it from pendingRelease.
     */
    private void registerTexture(ResourceLocation resourceLocation, AbstractTexture abstractTexture) {
        if (Minecraft.getInstance().getTextureManager().getTexture(resourceLocation, MissingTextureAtlasSprite.getTexture()) == MissingTextureAtlasSprite.getTexture()) {
            Minecraft.getInstance().getTextureManager().register(resourceLocation, abstractTexture);
            this.registeredTextures.add(resourceLocation);
        } else {
            this.pendingRelease.remove(resourceLocation);
        }
    }

    private void finalizeModels() {
        // A "default" entry is added only if no model with that name was loaded and the loader
        // returns a non-null default.
        if (!this.models.containsKey("default") && ModelLoader.loadDefault() != null) {
            this.models.put("default", ModelLoader.loadDefault());
        }
        this.models = Object2ReferenceMaps.unmodifiable(this.models);
        // pendingRelease is cleared on the client after its textures are released, so each queued
        // location is released once.
        Minecraft.getInstance().submit(() -> {
            Iterator<ResourceLocation> it = this.pendingRelease.iterator();
            while (it.hasNext()) {
                Minecraft.getInstance().getTextureManager().release(it.next());
            }
            this.pendingRelease.clear();
        });
    }

    /**
     * Releases only the textures that registerTexture recorded, then clears the list on the
     * client.
     */
    private void releaseLoadedTextures() {
        Minecraft.getInstance().submit(() -> {
            Iterator<ResourceLocation> it = this.registeredTextures.iterator();
            while (it.hasNext()) {
                Minecraft.getInstance().getTextureManager().release(it.next());
            }
            this.registeredTextures.clear();
        });
    }
}
