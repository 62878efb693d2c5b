// Stand-in for Mojang's render system: there is no GPU, so state calls do nothing and queued calls wait for replayQueue.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;
import org.joml.Matrix4f;

/**
 * Treats as the render thread whichever thread first loads this class, whereas Mojang's sets it in
 * initRenderThread.
 */
public final class RenderSystem {
    private static final Thread renderThread = Thread.currentThread();
    private static final ConcurrentLinkedQueue<RenderCall> recordingQueue = new ConcurrentLinkedQueue<>();
    private static final Matrix4f projectionMatrix = new Matrix4f();
    private static final Matrix4f modelViewMatrix = new Matrix4f();

    private RenderSystem() {
    }

    public static boolean isOnRenderThread() {
        return Thread.currentThread() == renderThread;
    }

    /**
     * Gives the same answer as isOnRenderThread; Mojang's also answers true while the game is
     * still initializing.
     */
    public static boolean isOnRenderThreadOrInit() {
        return isOnRenderThread();
    }

    public static void recordRenderCall(RenderCall call) {
        recordingQueue.add(call);
    }

    // Runs the recorded calls, as the render loop does each frame.
    public static void replayQueue() {
        RenderCall call;
        while ((call = recordingQueue.poll()) != null) call.execute();
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static Matrix4f getModelViewMatrix() {
        return modelViewMatrix;
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void enableScissor(int x, int y, int width, int height) {
    }

    public static void disableScissor() {
    }

    public static void setShader(Supplier<class_5944> shader) {
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
    }
}
