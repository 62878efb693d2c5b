/*
 * Joins all arguments into one message and logs it through the entity, only on the client side;
 * the result is always null.
 */
package com.obretra.bradetix;

public class LogFunction extends EntityEvaluator<Object> {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<Object>> accessor, MathFunction.Arguments arguments) {
        // Off the client, arguments are not even read, so nothing they would compute runs.
        if (!accessor.getEntity().isClientSide()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < arguments.size(); index++) {
            Object value = arguments.getObject(accessor, index);
            // Values are joined with no separator and null prints as text, e.g. 1, null, x gives
            // 1nullx.
            stringBuilder.append(value == null ? "null" : value);
        }
        accessor.getEntity().logMessage(stringBuilder.toString());
        return null;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        // Any positive count is accepted; zero arguments is rejected.
        return argCount > 0;
    }
}
