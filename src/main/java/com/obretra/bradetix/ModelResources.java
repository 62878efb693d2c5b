/*
 * Holds the parsed parts of one model as a read-only bundle: three entry lists, a sound index, raw
 * resource bytes by name, ModelTexture values by name and required metadata. The list and map
 * getters return unmodifiable views, so callers cannot add or remove entries through them.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ModelResources {
    private final List<ModelDefinition2> primaryEntries;
    private final List<Animation> secondaryEntries;
    private final List<ModelGroup> tertiaryEntries;
    private final ModelSlotList<String, ModelTexture> soundIndex;
    private final Map<String, byte[]> resourceBytes;
    private final Map<String, ModelTexture> modelsByName;
    @NotNull
    private final ModelMetadata2 metadata;

    public ModelResources(ModelDefinition2[] definitions, Animation[] parts, ModelGroup[] textures, ModelSlotList<String, ModelTexture> soundIndex, Map<String, byte[]> resourceBytes, Map<String, ModelTexture> modelsByName, @NotNull ModelMetadata2 metadata) {
        // wrap reuses the passed array without copying, so writes to the caller's array still show
        // through these lists; the unmodifiable view only blocks changes made via the list.
        this.primaryEntries = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(definitions));
        this.secondaryEntries = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(parts));
        this.tertiaryEntries = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(textures));
        // Stored as given, unlike the maps below, so it stays shared with the caller.
        this.soundIndex = soundIndex;
        // Copied into a new map first, so later changes to the argument do not leak in; the byte
        // arrays themselves are still shared.
        this.resourceBytes = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap<>(resourceBytes));
        this.modelsByName = Object2ObjectMaps.unmodifiable(new Object2ObjectOpenHashMap<>(modelsByName));
        this.metadata = metadata;
    }

    public List<ModelDefinition2> getPrimaryEntries() {
        return this.primaryEntries;
    }

    public List<Animation> getSecondaryEntries() {
        return this.secondaryEntries;
    }

    public List<ModelGroup> getTertiaryEntries() {
        return this.tertiaryEntries;
    }

    public ModelSlotList<String, ModelTexture> getSoundIndex() {
        return this.soundIndex;
    }

    public Map<String, ModelTexture> getModelsByName() {
        return this.modelsByName;
    }

    public Map<String, byte[]> getResourceBytes() {
        return this.resourceBytes;
    }

    @NotNull
    public ModelMetadata2 getMetadata() {
        return this.metadata;
    }
}
