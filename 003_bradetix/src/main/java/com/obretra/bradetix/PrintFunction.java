/*
 * Molang function that logs its arguments through the entity only when debug is enabled; it always
 * returns null and needs at least one argument.
 */
package com.obretra.bradetix;

public class PrintFunction extends EntityFunction<Object> {
    @Override
    protected Object execute(MolangContext<MolangEntity<Object>> molangContext, MolangFunction.Arguments arguments) {
        if (!molangContext.getEntity().isDebugEnabled()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arguments.size(); i++) {
            Object value = arguments.getValue(molangContext, i);
            // Values join with no separator: 1 and null give "1null".
            sb.append(value == null ? "null" : value);
        }
        molangContext.getEntity().log(sb.toString(), new Object[0]);
        return null;
    }

    @Override
    public boolean isArgumentCountValid(int n) {
        return n > 0;
    }
}
