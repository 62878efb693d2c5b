/*
 * Returns the square root of the first variable and accepts exactly one parameter; a negative
 * input yields NaN.
 */
package com.obretra.bradetix;

public class SqrtExpression implements ConditionArgs {
   @Override
   public Object evaluate(ConditionContext<?> context, Variables variables) {
      return Math.sqrt(variables.getValue(context, 0));
   }

   @Override
   public boolean isOne(int paramCount) {
      return paramCount == 1;
   }
}
