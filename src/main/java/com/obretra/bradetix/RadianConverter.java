/*
 * Wraps another AnimationListener and converts its degree output to radians, optionally flipping
 * the sign; evaluate returns the same converted double, boxed.
 */
package com.obretra.bradetix;

/**
 * 将角度转换为弧度的工具类。
 */
public class RadianConverter implements AnimationListener {

    private final AnimationListener inner;
    private final boolean negate;

    public RadianConverter(AnimationListener inner, boolean negate) {
        this.inner = inner;
        this.negate = negate;
    }

    /**
     * 将角度转为弧度
     * @param degrees 角度值
     * @param negate 是否取负值
     * @return 弧度值
     */
    public static float toRadians(double degrees, boolean negate) {
        // The result is narrowed to float and widened back to double by evaluateDouble, so 180
        // degrees yields about 3.1415927 rather than Math.PI.
        float radian = (float) Math.toRadians(degrees);
        if (negate) {
            radian = -radian; // 如果需要取反，调整弧度方向
        }
        return radian;
    }

    @Override
    public double evaluateDouble(ActionContext<?> context) {
        double degrees = inner.evaluateDouble(context); // 获取角度值
        return toRadians(degrees, negate); // 将角度转为弧度
    }

    @Override
    public Object evaluate(ActionContext<?> context) {
        return this.evaluateDouble(context);
    }
}
