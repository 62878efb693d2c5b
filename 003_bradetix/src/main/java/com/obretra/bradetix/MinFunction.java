/*
 * Condition function that returns the smaller of its first two evaluated arguments;
 * takesTwoArguments accepts only the identifier 2.
 */
package com.obretra.bradetix;

public class MinFunction implements ConditionArgs {
	// ==================== 业务方法 ====================

	/**
	 * 简而言之，将传入的两个数进行比较，并取出最小的。
	 */
	@Override
	public Object evaluate(ConditionContext<?> context, ConditionArgs.Variables variables) {
		return Math.min(variables.evaluateArgument(context, 0), variables.evaluateArgument(context, 1));
	}

	/**
	 * 判断方法是否接收了两个参数？
	 */
	@Override
	public boolean takesTwoArguments(int identifier) {
		return identifier == 2;
	}
}
