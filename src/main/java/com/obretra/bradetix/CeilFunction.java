/*
 * Takes exactly one argument and returns its ceiling as a double.
 */
package com.obretra.bradetix;

public class CeilFunction implements MathFunction {
   @Override
   public Object evaluate(EntityAccessor<?> argList, Arguments expressionArgs) {
      return Math.ceil(expressionArgs.getDouble(argList, 0));
   }

   @Override
   public boolean acceptsArgCount(int argCount) {
      return argCount == 1;
   }
}
