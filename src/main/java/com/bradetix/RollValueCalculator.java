/*
 * A three-argument function that rolls count times. Each roll adds the lower bound plus a random
 * offset in [0, range). The count is rounded from a float, and the random source is the entity's
 * own.
 */
package com.bradetix;

import java.util.Random;

/**
 * 随机数计算。
 * <p>接受3个参数：次数、下限与上限，返回每次随机整数之和。</p>
 */
public class RollValueCalculator extends com.obretra.bradetix.EntityEvaluator<Object>
{
    @Override
    public boolean acceptsArgCount(int arg)
    {
        return (arg == 3);
    }

    @Override
    protected Object evaluateMatch(com.obretra.bradetix.EntityAccessor<com.obretra.bradetix.EntityContext<Object>> arguments, Arguments evaluator)
    {
        int min;
        int max;
        int count = Math.round(evaluator.getFloat(arguments, 0));
        min = evaluator.getInt(arguments, 1);
        max = evaluator.getInt(arguments, 2);
        // Reversed bounds are swapped. Min 6, max 2 gives min 2 and range 4, the same as min 2,
        // max 6.
        if(min > max)
        {
            int temp = min;
            min = max;
            max = temp - max;
        }
        else
        {
            max = max - min;
        }

        int result = 0;
        Random random = arguments.getEntity().getRandom();
        // A count of zero or less skips the loop, so the result is 0.
        while(count-- > 0)
        {
            // 上下限相同时范围为 0，直接取下限
            result += min + (max > 0 ? random.nextInt(max) : 0);
        }

        return result;
    }
}
