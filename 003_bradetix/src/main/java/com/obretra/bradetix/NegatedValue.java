package com.obretra.bradetix;

/**
 * 将内部值从角度转换为弧度，并可选取反
 */
public class NegatedValue implements MathValue {
    /**
     * 被转换的内部值
     */
    private final MathValue inner;
    /**
     * 是否对结果取反
     */
    private final boolean negate;

    /**
     * 构造函数，初始化对象状态
     *
     * @param inner  被转换的内部值
     * @param negate 布尔值, 为true时表示需要取反
     */
    public NegatedValue(MathValue inner, boolean negate) {
        this.inner = inner;
        this.negate = negate;
    }

    /**
     * 将角度转换为弧度
     *
     * @param degrees 角度值
     * @param negate  是否取负
     * @return 转换后的弧度值
     */
    public static float toRadians(double degrees, boolean negate) {
        // The narrowing to float happens before negation, so the result keeps only float precision
        // even though evaluate returns a double.
        float value = (float) Math.toRadians(degrees);
        if (negate) value = -value;
        return value;
    }

    /**
     * 计算上下文中的值
     *
     * @param context 上下文对象
     * @return 根据上下文计算出的值
     */
    @Override
    public double evaluate(EvaluationContext<?> context) {
        // Example: an inner value of 180 gives about 3.1416, or -3.1416 when negate is set.
        return toRadians(inner.evaluate(context), negate);
    }

    /**
     * 以Object类型返回计算结果
     *
     * @param context 上下文对象
     * @return 计算出的值
     */
    @Override
    public Object evaluateObject(EvaluationContext<?> context) {
        return evaluate(context);
    }
}
