package com.obretra.bradetix;

public class AcosFunction implements MathFunction {
    /**
     * 计算反余弦函数的值
     * 
     * @param ctx 上下文信息
     * @param evaluator 求值器
     * @return 计算得到的反余弦值（弧度）
     */
    @Override
    public Object evaluate(EvalContext<?> ctx, MathFunction.Evaluator evaluator) {
        // 计算给定参数的反余弦值
        return Math.acos(evaluator.evaluateArg(ctx, 0));
    }

    @Override
    public boolean acceptsArgumentCount(int arity) {
        // Exactly one argument is accepted; Math.acos gives NaN for inputs outside -1 to 1.
        return arity == 1;
    }
}
