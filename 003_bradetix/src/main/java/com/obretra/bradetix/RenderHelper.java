/*
 * Hands quad drawing to a native routine, together with a matrix built from RenderSystem's
 * projection and model-view matrices and a translucency switch. renderQuads first lets RenderState
 * flush when it reports suppression, then refreshes one static matrix and passes every argument
 * on. A separate static flag is set by suppress, cleared by unsuppress and read by isSuppressed.
 * VertexWriter unpacks flat float and int arrays into one vertex-consumer call per vertex.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1159;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.jetbrains.annotations.Nullable;

public class RenderHelper {
    /**
     * Four distinct int layer codes, numbered 0 through 3.
     */
    public static final int LAYER_SOLID = 0;

    public static final int LAYER_CUTOUT = 1;

    public static final int LAYER_TRANSLUCENT = 2;

    public static final int LAYER_GLOWING = 3;

    private static boolean suppressed = false;

    /**
     * One matrix shared by every renderQuads call and overwritten each time, so its contents hold
     * only for the call in progress.
     */
    private static final class_1159 matrix = new class_1159();

    public static void renderQuads(
        class_4588 vertexConsumer,
        class_4587.class_4665 matrixEntry,
        QuadData quadData,
        float[] color,
        float @Nullable [] normals,
        int layer,
        int packedOverlay,
        int packedLight,
        int renderType,
        float normalOffsetX,
        float normalOffsetY,
        float normalOffsetZ,
        float alpha
    ) {
        // When RenderState reports suppression, its flush runs before the new quads are handed on.
        if (RenderState.isSuppressed()) {
            RenderState.flush();
        }

        // Translucent handling is requested if either ShaderSettings or the RenderConfig option is
        // on; it is false only when both are off.
        boolean useTranslucent = ShaderSettings.isEnabled() || RenderConfig.enabled.get();

        // Both calls act on the shared matrix, with the projection matrix first and the model-view
        // matrix second.
        matrix.method_35434(RenderSystem.getProjectionMatrix());
        matrix.method_22672(RenderSystem.getModelViewMatrix());

        oOo0000oO0OoOO0ooo0Oo00o(vertexConsumer, matrixEntry, matrix, useTranslucent, quadData, color, normals, layer, packedOverlay,
            packedLight, renderType, normalOffsetX, normalOffsetY, normalOffsetZ, alpha);
    }

    public static void suppress() {
        suppressed = true;
    }

    private static native void oOo0000oO0OoOO0ooo0Oo00o(
        class_4588 vertexConsumer,
        class_4587.class_4665 matrixEntry,
        class_1159 matrix,
        boolean useTranslucent,
        QuadData quadData,
        float[] color,
        float @Nullable [] normals,
        int layer,
        int packedOverlay,
        int packedLight,
        int renderType,
        float normalOffsetX,
        float normalOffsetY,
        float normalOffsetZ,
        float alpha
    );

    public static boolean isSuppressed() {
        return suppressed;
    }

    public static void unsuppress() {
        suppressed = false;
    }

    private static class VertexWriter {
        private static final int VERTEX_STRIDE = 12;
        private static final int INT_STRIDE = 2;
        private static final int POS_X_INDEX = 0;
        private static final int POS_Y_INDEX = 1;
        private static final int POS_Z_INDEX = 2;
        private static final int COLOR_R_INDEX = 3;
        private static final int COLOR_G_INDEX = 4;
        private static final int COLOR_B_INDEX = 5;
        private static final int COLOR_A_INDEX = 6;
        private static final int U_INDEX = 7;
        private static final int V_INDEX = 8;
        private static final int NORMAL_X_INDEX = 9;
        private static final int NORMAL_Y_INDEX = 10;
        private static final int NORMAL_Z_INDEX = 11;
        private static final int OVERLAY_INDEX = 0;
        private static final int LIGHT_INDEX = 1;

        /**
         * Reads vertexCount vertices from two flat arrays: positions holds 12 floats per vertex
         * (x, y, z, r, g, b, a, u, v, normal x, y, z) and indices holds 2 ints (overlay, light).
         * For vertex 2, the floats come from positions[24..35] and the ints from indices[4..5].
         * positions needs at least vertexCount*12 entries and indices vertexCount*2, or an
         * ArrayIndexOutOfBoundsException is thrown; a count of zero or less writes nothing.
         */
        public static void writeVertices(class_4588 vertexConsumer, int vertexCount, float[] positions, int[] indices) {
            int vertexIndex = 0;
            int posIndex = 0;
            int indexIndex = 0;
            while (vertexIndex < vertexCount) {
                vertexConsumer.method_23919(
                    positions[posIndex + POS_X_INDEX],
                    positions[posIndex + POS_Y_INDEX],
                    positions[posIndex + POS_Z_INDEX],
                    positions[posIndex + COLOR_R_INDEX],
                    positions[posIndex + COLOR_G_INDEX],
                    positions[posIndex + COLOR_B_INDEX],
                    positions[posIndex + COLOR_A_INDEX],
                    positions[posIndex + U_INDEX],
                    positions[posIndex + V_INDEX],
                    indices[indexIndex + OVERLAY_INDEX],
                    indices[indexIndex + LIGHT_INDEX],
                    positions[posIndex + NORMAL_X_INDEX],
                    positions[posIndex + NORMAL_Y_INDEX],
                    positions[posIndex + NORMAL_Z_INDEX]
                );
                vertexIndex++;
                // Both cursors advance in step with vertexIndex, so the float slice and the int
                // slice always belong to the same vertex.
                posIndex += VERTEX_STRIDE;
                indexIndex += INT_STRIDE;
            }
        }
    }
}
