/*
 * Sets a pose's shape from a table: mode 0 derives an index from the context's base index, frame
 * offset and the pose's value, and any other mode uses index 0.
 */
package com.obretra.bradetix;

class AnimationPoseUpdater {
   static void applyPose(PoseContext context, ModelPose pose, int mode) {
      if (mode == 0) {
         int base = context.baseIndex + context.frameOffset;
         int shifted = GaloisField.add(base, pose.value);
         int wrapped = GaloisField.modulo(shifted, 51);
         int clamped = GaloisField.clamp(wrapped, 0, 2);
         // Stored as a byte in the shared state, and the table lookup below reads it back from
         // there.
         context.state.index = (byte)clamped;
      } else {
         context.state.index = 0;
      }

      int index = context.state.index;
      pose.pose = PoseTable.POSES[index];
   }
}
