/*
 * Exposes MathUtils.clamp as an expression function that takes exactly three arguments, reads each
 * as a double and passes them in order.
 */
package com.obretra.bradetix;

public class ClampFunction implements ExpressionFunction {
   @Override
   public Object evaluate(ExecutionScope<?> scope, Arguments context) {
      return MathUtils.clamp(
         context.getAsDouble(scope, 0),
         context.getAsDouble(scope, 1),
         context.getAsDouble(scope, 2)
      );
   }

   @Override
   public boolean hasArgCount(int count) {
      return count == 3;
   }
}
