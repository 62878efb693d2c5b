/*
 * Forwards model vertex uploads to the native method OooO0o00OoOoOooO0O0oOo0O and writes packed
 * vertex arrays to a VertexConsumer. uploadVertices flushes any pending BufferRecorder batch and
 * decides translucency from shader recording or a forced flag. It then combines the current
 * projection and model-view matrices into one shared matrix before the native call. A separate
 * static flag is toggled by beginRecording and endRecording.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class VertexUploader {
    public static final int MODE_SOLID = 0;
    public static final int MODE_CUTOUT = 1;
    public static final int MODE_TRANSLUCENT = 2;
    public static final int MODE_GLOW = 3;

    /**
     * Read by isRecording; uploadVertices checks BufferRecorder instead of this flag.
     */
    private static boolean recording = false;

    /**
     * Reused on every upload, so each call overwrites the previous product.
     */
    private static final Matrix4f modelViewProjection = new Matrix4f();

    public static void uploadVertices(VertexConsumer consumer, PoseStack.Pose pose,

                                      VertexLayout vertexLayout,
                                      float[] vertices, float @Nullable [] boneIndices,
                                      int vertexCount, int packedLight, int packedOverlay, int color, float r, float g, float b, float a) {

        // Flush any pending batch first
        if (BufferRecorder.isRecording()) {
            BufferRecorder.flush();
        }

        // Translucency is forced whenever a shader is being recorded or the client context asks
        // for it.
        boolean translucent = ShaderRecordState.isRecording() || ClientContext.forceTranslucent.get();

        Matrix4f pm = RenderSystem.getProjectionMatrix();
        Matrix4f mv = RenderSystem.getModelViewMatrix();

        // JOML writes projection × model-view into the destination and leaves the projection
        // matrix unchanged.
        pm.mul(mv, modelViewProjection);


        OooO0o00OoOoOooO0O0oOo0O(consumer, pose, modelViewProjection, translucent,  vertexLayout, vertices, boneIndices, vertexCount,  packedLight, packedOverlay, color, r, g, b, a);
    }

    public static void beginRecording() {
        recording = true;
    }

    private static native void OooO0o00OoOoOooO0O0oOo0O(VertexConsumer consumer, PoseStack.Pose pose, Matrix4f pm, boolean translucent, VertexLayout vertexLayout, float[] vertices, float @Nullable [] boneIndices, int vertexCount, int packedLight, int packedOverlay, int color, float r, float g, float b, float a);

    public static boolean isRecording() {
        return recording;
    }

    public static void endRecording() {
        recording = false;
    }

    private static class VertexFiller {
        /**
         * Each vertex takes eight floats and four ints, so vertex 2 starts at float 16 and int 8.
         */
        private static final int FLOATS_PER_VERTEX = 8; // x, y, z, u, v, nx, ny, nz
        private static final int INTS_PER_VERTEX = 4;   // color, overlay, light, unused

        /**
         * Index constants for the output float array
         */
        private static final int POS_X = 0;
        private static final int POS_Y = 1;
        private static final int POS_Z = 2;
        private static final int U = 3;
        private static final int V = 4;
        private static final int NORMAL_X = 5;
        private static final int NORMAL_Y = 6;
        private static final int NORMAL_Z = 7;

        /**
         * Index constants for the output int array
         */
        private static final int COLOR = 0;
        private static final int OVERLAY = 1;
        private static final int LIGHT = 2;

        /**
         * Writes packed vertices from the float and int arrays to the consumer.
         */
        public static void addVertices(VertexConsumer consumer, int vertexCount, float[] models, int[] uvs) {
            // The three counters advance together. The arrays must hold at least vertexCount × 8
            // floats and vertexCount × 4 ints.
            for (int i = 0, ndx = 0, uvIdx = 0; i < vertexCount; i++, ndx += FLOATS_PER_VERTEX, uvIdx += INTS_PER_VERTEX) {
                consumer.addVertex(models[ndx + POS_X], models[ndx + POS_Y], models[ndx + POS_Z], uvs[uvIdx + COLOR], models[ndx + U], models[ndx + V], uvs[uvIdx + OVERLAY], uvs[uvIdx + LIGHT], models[ndx + NORMAL_X], models[ndx + NORMAL_Y], models[ndx + NORMAL_Z]);
            }
        }

    }
}
