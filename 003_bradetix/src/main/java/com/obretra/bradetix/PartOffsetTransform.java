/*
 * Locator whose offset is computed on each call: getOffset first calls updateState with the
 * wrapper, then resolves the bone against the inherited locatorState and hands the wrapper, stored
 * offset vector, mirror flag and resolved bone to the PoseSource.
 */
package com.obretra.bradetix;

import net.minecraft.util.math.vector.Vector3f;

public class PartOffsetTransform extends LocatorBase {
   private final ModelBoneHolder bone;
   private final Vector3f offset;
   private final PoseSource resolver;
   private final boolean mirrored;

   public PartOffsetTransform(double distance, ModelBoneHolder bone, Vector3f vector3f, PoseSource resolver, boolean mirrored, AnimationSettings settings) {
      super(distance, bone.getBone(), settings);
      this.bone = bone;
      this.offset = vector3f;
      this.resolver = resolver;
      this.mirrored = mirrored;
   }

   @Override
   public Vector3f getOffset(ValueWrapper<BoneNode<?>> wrapper) {
      updateState(wrapper);
      return this.resolver.computeOffset(wrapper, this.offset, this.mirrored, this.bone.resolve(this.locatorState));
   }
}
