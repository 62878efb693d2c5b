/*
 * Holds the loaded pieces of one player model behind final fields and getters: two transforms,
 * name-keyed animation clips, layers and part renderers, part overrides, a texture registry, model
 * info, settings and defaults. resolveTextureName is the one computed member and picks a texture
 * key from the registry.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class PlayerModelContext {
   private final ModelTransform primaryTransform;
   private final ModelTransform secondaryTransform;
   private final Map<String, AnimationClip> animationsByName;
   private final Map<String, ModelLayer> layersByName;
   /**
    * Looked up by key and also by index, since resolveTextureName falls back to the entry at index
    * 0.
    */
   private final TextureRegistry<String, ResourceLocation> textureLocations;
   private final Map<String, PartRenderer> renderersByName;
   private final Map<PartKey, PartOverride> partOverrides;
   private final ModelInfo modelInfo;
   private final ModelSettings settings;
   private final ModelDefaults metadata;

   /**
    * Stores every map by reference without copying, so later changes made through the caller's
    * maps show through the getters.
    */
   public PlayerModelContext(ModelTransform primaryTransform, ModelTransform secondaryTransform, Map<String, AnimationClip> map, Map<String, ModelLayer> map1, TextureRegistry<String, ResourceLocation> textureLocations, Map<String, PartRenderer> renderersByName, Map<PartKey, PartOverride> partOverrides, ModelInfo modelInfo, ModelSettings settings, ModelDefaults metadata) {
      this.primaryTransform = primaryTransform;
      this.secondaryTransform = secondaryTransform;
      this.animationsByName = map;
      this.layersByName = map1;
      this.textureLocations = textureLocations;
      this.renderersByName = renderersByName;
      this.partOverrides = partOverrides;
      this.modelInfo = modelInfo;
      this.settings = settings;
      this.metadata = metadata;
   }

   public ModelTransform getPrimaryTransform() {
      return this.primaryTransform;
   }

   public ModelTransform getSecondaryTransform() {
      return this.secondaryTransform;
   }

   public Map<String, AnimationClip> getAnimationsByName() {
      return this.animationsByName;
   }

   public Map<String, ModelLayer> getLayersByName() {
      return this.layersByName;
   }

   public TextureRegistry<String, ResourceLocation> getTextureLocations() {
      return this.textureLocations;
   }

   public Map<String, PartRenderer> getRenderersByName() {
      return this.renderersByName;
   }

   public Map<PartKey, PartOverride> getPartOverrides() {
      return this.partOverrides;
   }

   public ModelInfo getModelInfo() {
      return this.modelInfo;
   }

   public ModelSettings getSettings() {
      return this.settings;
   }

   public ModelDefaults getMetadata() {
      return this.metadata;
   }

   /**
    * Uses the texture name from modelInfo's secondary transform, not the secondaryTransform field,
    * when the registry contains it, otherwise the key at index 0; with keys default and alt and a
    * name of skin, it returns default.
    */
   public String resolveTextureName() {
      return this.textureLocations.containsKey(this.modelInfo.getSecondaryTransform().getTextureName()) ? this.modelInfo.getSecondaryTransform().getTextureName() : this.textureLocations.getKeyAt(0);
   }
}
