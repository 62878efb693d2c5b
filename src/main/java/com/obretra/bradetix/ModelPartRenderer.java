/*
 * Entry point for drawing a model part. renderModel captures Iris state when that integration is
 * on, decides deferred mode from RenderInit or the client config, multiplies the projection matrix
 * by the model-view matrix, and hands all inputs to a native routine. A static deferred flag is
 * toggled and read through separate methods. VertexWriter replays packed vertex arrays into a
 * class_4588 consumer.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class ModelPartRenderer {

    public static final int PASS_BASE = 0;
    public static final int PASS_FIRST = 1;
    public static final int PASS_SECOND = 2;
    public static final int PASS_THIRD = 3;

    private static boolean deferred = false;

    private static final Matrix4f tempMatrix = new Matrix4f();

    public static void renderModel(class_4588 consumer, class_4587.class_4665 entry, ModelDefinition2 definition,
                                   float[] vertexData, float @Nullable [] secondVertexData, int packedLight,
                                   int modelCode, int textureCode, int packedOverlay,
                                   float red, float green, float blue, float alpha) {
        if (IrisCompat.isEnabled()) {
            IrisCompat.captureState();
        }
        // Depends only on RenderInit and the config option; the static deferred field set by
        // enableDeferred is not read here.
        boolean useDeferred = RenderInit.isActive() ||
                ClientConfig.deferredOption.get();
        // JOML writes projection times model-view into tempMatrix and leaves the projection matrix
        // unchanged; tempMatrix is shared, so its contents hold only until the next renderModel
        // call.
        RenderSystem.getProjectionMatrix().mul(RenderSystem.getModelViewMatrix(), tempMatrix);
        OOooooOO0O0OoO0O0OoooOO0(consumer, entry, tempMatrix, useDeferred, definition, vertexData, secondVertexData,
                packedLight, modelCode, textureCode, packedOverlay, red, green, blue, alpha);
    }

    public static void enableDeferred() {
        deferred = true;
    }

    private static native void OOooooOO0O0OoO0O0OoooOO0(class_4588 vertexConsumer, class_4587.class_4665 pose,
                                                         Matrix4f matrix, boolean flag,
                                                         ModelDefinition2 modelDefinition2, float[] vertexFloats,
                                                         float @Nullable [] normalFloats, int packedLight,
                                                         int modelCode, int textureCode, int packedOverlay,
                                                         float red, float green, float blue, float alpha);

    public static boolean isDeferred() {
        return deferred;
    }

    public static void disableDeferred() {
        deferred = false;
    }

    /**
     * Writes vertices from flat arrays in which each vertex takes eight floats and four ints.
     */
    private static class VertexWriter {
        private static final int FLOAT_STRIDE = 8;
        private static final int INT_STRIDE = 4;

        private static final int POSITION_INDEX = 0;
        private static final int UV_INDEX = 1;
        private static final int NORMAL_INDEX = 2;
        private static final int OVERLAY_INDEX = 3;
        private static final int LIGHT_INDEX = 4;
        private static final int NORMAL_X_INDEX = 5;
        private static final int NORMAL_Y_INDEX = 6;
        private static final int NORMAL_Z_INDEX = 7;

        private static final int INT_COLOR_INDEX = 0;
        private static final int INT_LIGHT_U_INDEX = 1;
        private static final int INT_LIGHT_V_INDEX = 2;

        /**
         * Vertex i starts at float 8*i and int 4*i, so vertex 2 reads floats 16 to 23 and ints 8
         * to 10. floatData must hold at least 8*count values and intData at least 4*(count-1)+3,
         * or the loop throws ArrayIndexOutOfBoundsException.
         */
        public static void writeVertices(class_4588 consumer, int count, float[] floatData, int[] intData) {
            int floatIndex = 0;
            int intIndex = 0;

            for (int i = 0; i < count; i++) {
                // Arguments go in the order floats 0 to 2, int 0, floats 3 and 4, ints 1 and 2,
                // then floats 5 to 7, so the constant names do not match the argument positions;
                // int slot 3 is never read.
                consumer.method_23919(
                        floatData[floatIndex + POSITION_INDEX],
                        floatData[floatIndex + UV_INDEX],
                        floatData[floatIndex + NORMAL_INDEX],
                        intData[intIndex + INT_COLOR_INDEX],
                        floatData[floatIndex + OVERLAY_INDEX],
                        floatData[floatIndex + LIGHT_INDEX],
                        intData[intIndex + INT_LIGHT_U_INDEX],
                        intData[intIndex + INT_LIGHT_V_INDEX],
                        floatData[floatIndex + NORMAL_X_INDEX],
                        floatData[floatIndex + NORMAL_Y_INDEX],
                        floatData[floatIndex + NORMAL_Z_INDEX]
                );
                floatIndex += FLOAT_STRIDE;
                intIndex += INT_STRIDE;
            }
        }
    }

}
