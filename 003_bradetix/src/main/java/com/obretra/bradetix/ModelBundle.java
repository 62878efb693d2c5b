/*
 * Groups a bundle header, model entries keyed by string, and the resource location they came from.
 * All three fields are final and set once in the constructor.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelBundle {
    private final BundleHeader header;
    private final Map<String, ModelEntry> entries;
    private final ResourceLocation location;

    public ModelBundle(BundleHeader bundleHeader, Map<String, ModelEntry> entries, ResourceLocation resourceLocation) {
        this.header = bundleHeader;
        this.entries = entries;
        this.location = resourceLocation;
    }

    public BundleHeader getHeader() {
        return this.header;
    }

    /**
     * Returns the very map passed to the constructor, not a copy, so changes through it are seen
     * by every caller.
     */
    public Map<String, ModelEntry> getEntries() {
        return this.entries;
    }

    public ResourceLocation getLocation() {
        return this.location;
    }
}
