package com.obretra.bradetix;

/**
 * 实现了MolangFunction接口的CeilFunction类，提供向上取整功能
 */
public class CeilFunction implements MolangFunction {
    /**
     * 计算第一个参数向上取整的结果
     *
     * @param accessor 函数求值的上下文
     * @param args     函数参数
     * @return 第一个参数向上取整后的double值
     */
    @Override
    public Object evaluate(FunctionContext<?> accessor, MolangFunction.Arguments args) {
        // Only argument 0 is read; the count check below is what keeps any other count out.
        return Math.ceil(args.getDouble(accessor, 0));
    }

    /**
     * 判断给定的参数数量是否为1
     *
     * @param count 参数数量
     * @return 如果数量为1返回true，否则返回false
     */
    @Override
    public boolean acceptsArgumentCount(int count) {
        // Any other count is rejected, including zero.
        return count == 1;
    }
}
