/*
 * Two script functions, repeat and forEach, each evaluate an ExecutionScope argument once into a
 * body and then invoke it repeatedly, stopping early when an invocation returns the BREAK marker.
 * Both return null in every case, including when arguments are missing or of the wrong kind.
 */
package com.obretra.bradetix;

import java.util.Arrays;

public final class LoopFunctions {

    private static final int MAX_REPEAT = 1024;

    // 重复执行表达式指定次数，在循环中可以使用 break 跳出循环
    public static final MathFunction repeat = (context, args) -> {
        if (args.size() < 2) {
            return null;
        }

        // 执行轮数设上限
        int count = Math.min((int) Math.round(args.getDouble(context, 0)), MAX_REPEAT);
        // 取出第二个参数，也就是循环体
        Visitor arg1 = args.get(1);
        // 必须是代码块类型，允许执行
        if (arg1 instanceof ExecutionScope scope) {
            // 预获取循环体
            MathFunction body = scope.evaluate((ExpressionVisitor<?>) context);
            if (body != null) {
                // 循环执行 count 次
                for (int i = 0; i < count; ++i) {
                    // 如果有 break 语句，执行后就会返回 BREAK 标记，每轮执行完都要检查一下
                    if (body.evaluate(context, MathFunction.EMPTY) == LoopControlExpression.LoopControlType.BREAK) {
                        break;
                    }
                }
            }
        }
        return null;
    };

    // 对集合中的每个元素执行一段动作，类似于其他语言中的 foreach，当前元素赋给第一个参数
    public static final MathFunction forEach = (context, args) -> {
        if (args.size() < 3) {
            return null;
        }

        Visitor arg0 = args.get(0);
        if (!(arg0 instanceof TargetHolder holder)) {
            return null;
        }
        // 获取元素的访问器，方便最后赋值
        ValueSyncListener accessor = holder.getTarget();

        Object arg1 = args.getObject(context, 1);
        Iterable<?> iterable;
        if (arg1 instanceof Object[] array) {
            // Arrays are wrapped as a list view so both kinds of collection share one loop.
            iterable = Arrays.asList(array);
        } else if (arg1 instanceof Iterable<?> temp) {
            iterable = temp;
        } else {
            return null;
        }

        Visitor arg2 = args.get(2);

        if (arg2 instanceof ExecutionScope scope) {
            MathFunction body = scope.evaluate((ExpressionVisitor<?>) context);
            if (body != null) {
                for (Object object : iterable) {
                    accessor.onSyncValue(context, object);
                    if (body.evaluate(context, MathFunction.EMPTY) == LoopControlExpression.LoopControlType.BREAK) {
                        break;
                    }
                }
            }
        }
        return null;
    };
}
