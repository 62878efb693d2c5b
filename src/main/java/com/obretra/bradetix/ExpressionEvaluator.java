/*
 * Compiles expression strings into evaluators over a scope built from the given property
 * providers. parseStrict throws on bad input, while parseSafe logs the error and returns
 * NumberValue.ZERO.
 */
package com.obretra.bradetix;

import java.util.Map;

public class ExpressionEvaluator {
    private final ExpressionParser parser;
    private final MolangScope context;

    public ExpressionEvaluator(Map<String, PropertyProvider> values) {
        this.context = new MolangScope(values);
        this.parser = ExpressionParser.fromProvider(this.context);
    }

    public AnimationListener parseSafe(String expr) {
        AnimationListener evaluator;
        try {
            evaluator = parseStrict(expr);
        } catch (Exception ex) {
            BradeTix.LOGGER.error("Failed to parse value \"{}\": {}", expr, ex.getMessage());
            evaluator = NumberValue.ZERO;
        }
        return evaluator;
    }

    public AnimationListener parseStrict(String text) throws ExpressionException {
        ChainEvaluator eval = new ChainEvaluator(this.parser.parse(text));
        // Temporaries in the shared scope are reset only after a parse succeeds; a throwing parse
        // skips this step.
        this.context.resetTemporaries();
        return eval;
    }

    public AnimationListener ofNumber(double d) {
        return new NumberValue(d);
    }

    public void clearCache() {
        // Resets the whole scope, which every evaluator built by this instance shares.
        this.context.reset();
    }
}
