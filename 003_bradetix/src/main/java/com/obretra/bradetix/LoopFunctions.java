/*
 * Defines two script functions, REPEAT and FOR_EACH, and each takes a closure as its body argument
 * and returns null. Both convert the closure into a function through the visitor, run it once per
 * iteration, and stop early when a run returns the BREAK signal. If the body is not a closure or
 * the conversion yields null, nothing runs, but null is still returned.
 */
package com.obretra.bradetix;

import java.util.Arrays;
import java.util.Iterator;

public final class LoopFunctions {

    // 最大循环次数
    private static final int MAX_LOOP_COUNT = 1024;
    // 重复循环函数
    public static final ConditionArgs REPEAT = (visitor, arguments) -> {
        // A count and a body are both required; with fewer arguments nothing is evaluated.
        if (arguments.size() < 2) {
            return null;
        } else {
            // 获取循环次数
            int count = Math.min((int)Math.round(arguments.getAsDouble(visitor, 0)), MAX_LOOP_COUNT);
            // 获取循环体
            Expression manlangExp1 = arguments.getExpression(1);
            if (manlangExp1 instanceof ClosureExpression) {
                ConditionArgs invodable = ((ClosureExpression)manlangExp1).toFunction(((ExpressionEvaluator)visitor));
                if (invodable != null) {
                    // The count was rounded and capped at MAX_LOOP_COUNT. For example, 2.5 runs 3
                    // times, 5000 runs 1024 times, and zero or a negative count skips the loop.
                    for (int i = 0; i < count; ++i) {
                        Object signal = invodable.evaluate(visitor, ConditionArgs.Variables);
                        if (signal == LoopControlExpression.Signal.BREAK) {
                            break;
                        }
                    }
                }
            }
            return null;
        }
    };
    // 遍历循环
    public static final ConditionArgs FOR_EACH = (visitor, arguments) -> {
        // Needs a variable, a collection and a body, in that order.
        if (arguments.size() < 3) {
            return null;
        }
        // 获取循环变量
        Expression manlangExp = arguments.getExpression(0);
        // Only a plain variable expression can receive each element; anything else ends the call
        // before the collection is evaluated.
        if (!(manlangExp instanceof VariableExpression)) {
            return null; // 不是合法的变量表达式，返回null
        }
        AssignableVariable assignExpType = ((VariableExpression)manlangExp).getVariable();
        Object arrayOrIterable = arguments.getValue(visitor, 1);
        Iterable<Object> iterable;
        // Object arrays are wrapped as a list. A primitive array is neither Object[] nor Iterable,
        // so it makes the call return null.
        if (arrayOrIterable instanceof Object[]) {
            iterable = Arrays.asList((Object[])arrayOrIterable);
        } else {
            if (!(arrayOrIterable instanceof Iterable)) {
                return null; // 不是合法的可迭代对象，返回null
            }
            //noinspection unchecked
            iterable = (Iterable<Object>)arrayOrIterable;
        }
        // 获取循环体
        Expression manlangExp1 = arguments.getExpression(2);
        if (manlangExp1 instanceof ClosureExpression) {
            ConditionArgs invodable = ((ClosureExpression)manlangExp1).toFunction(((ExpressionEvaluator)visitor));
            if (invodable != null) {
                Iterator<Object> iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    // The current element goes into the argument-0 variable before each body run,
                    // which is how the closure reads it.
                    assignExpType.assign(visitor, element);
                    Object signal = invodable.evaluate(visitor, ConditionArgs.Variables);
                    if (signal == LoopControlExpression.Signal.BREAK) {
                        break;
                    }
                }
            }
        }
        return null;
    };

}
