package com.obretra.bradetix;

import java.util.List;

public class ChainEvaluator implements AnimationListener {
    private final Visitor[] values;

    public ChainEvaluator(List<Visitor> values) {
        this.values = values.toArray(new Visitor[0]);
    }

    @Override
    public Object evaluate(ActionContext<?> context) throws Exception {
        Object result = Double.valueOf(0.0D);
        for (Visitor value : this.values) {
            result = context.evaluate(value);
            Object contextResult = context.getValue();
            if (contextResult != null) {
                result = contextResult;
                break;
            }
        }
        return result;
    }
}
