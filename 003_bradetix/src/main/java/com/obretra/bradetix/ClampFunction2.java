/*
 * Expression function that reads three arguments as doubles and returns MathHelper's double clamp
 * of the first between the second and third; isValidArgCount accepts exactly three arguments.
 */
package com.obretra.bradetix;

import net.minecraft.util.math.MathHelper;

public class ClampFunction2 implements Expression {
   @Override
   public Object evaluate(EvalContext<?> context, Expression.EvaluationContext arguments) {
      return MathHelper.func_151237_a(
              arguments.getDouble(context, 0),
              arguments.getDouble(context, 1),
              arguments.getDouble(context, 2)
      );
   }

   @Override
   public boolean isValidArgCount(int i) {
      return i == 3;
   }
}
