package com.obretra.bradetix;

import org.joml.Vector3f;

/**
 * 模型定位点抽象类，提供模型定位和锚点计算的基本框架。
 */
public abstract class ModelAnchor {
    /**
     * 模型的宽度。
     */
    public final double width;
    /**
     * 模型的高度。
     */
    public final double height;
    /**
     * 模型的锚点。
     */
    private final Anchor anchor;

    /**
     * 构造函数，初始化模型的宽度、高度和锚点。
     * @param width 模型的宽度。
     * @param height 模型的高度。
     * @param anchor 模型的锚点。
     */
    public ModelAnchor(double width, double height, Anchor anchor) {
        this.width = width;
        this.height = height;
        this.anchor = anchor;
    }

    /**
     * 计算模型的宽高比。
     * @return 宽高比，如果高度为0，则返回1.0。
     */
    protected double aspectRatio() {
        // Only an exact zero is caught; a tiny nonzero height still divides and can give a huge
        // ratio.
        if (this.height == 0.0) {
            return 1.0;
        }
        // For example, width 16 and height 9 give about 1.78.
        return this.width / this.height;
    }

    /**
     * 将锚点应用到计算上下文。
     * @param context 计算上下文。
     */
    protected void applyTo(ComputeContext<ModelEntity<?>> context) {
        // Only the anchor goes to the context here; width and height are not passed on.
        context.getTransform().setAnchor(anchor);
    }

    /**
     * 抽象方法，用于计算并返回向量。
     * @param context 计算上下文。
     * @return 计算得到的向量。
     */
    public abstract Vector3f computeVector(ComputeContext<ModelEntity<?>> context);
}
