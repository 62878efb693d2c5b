/*
 * Sends the concatenated text of all its arguments to the target's log, but only when the target
 * can log; the condition's own result is always null.
 */
package com.obretra.bradetix;

public class LoggingCondition extends EntityConditionBase<Object> {

    @Override
    protected Object evaluateTarget(MatchContext<ValueNode<Object>> matchContext, ConditionFunction.Argument argument) {
        if (!matchContext.getTarget().canLog()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < argument.count(); i++) {
            Object value = argument.getValue(matchContext, i);
            // No separator is added and nulls become the text null, so the arguments 1, null, 2
            // log as "1null2".
            stringBuilder.append(value == null ? "null" : value);
        }
        matchContext.getTarget().log(stringBuilder.toString(), new Object[0]);
        return null;
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i > 0;
    }
}
