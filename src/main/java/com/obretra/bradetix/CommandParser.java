/*
 * Keeps a pool of ExpressionEvaluator instances so expressions are parsed without building a new
 * evaluator each time. parse takes one from the pool, or creates one when the pool is empty, and
 * hands it back with its cache cleared after parseStrict returns or throws.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CommandParser {

    private static final ConcurrentLinkedQueue<ExpressionEvaluator> pool = new ConcurrentLinkedQueue<>();

    private static final Map<String, PropertyProvider> registry = new HashMap<>();

    public static ExpressionEvaluator acquire() {
        ExpressionEvaluator instance = pool.poll();

        if (instance == null) {
            return createParser();
        }

        return instance;
    }

    public static void release(ExpressionEvaluator instance) {
        instance.clearCache();

        pool.add(instance);
    }

    public static AnimationListener parse(String expression) throws ExpressionException {
        ExpressionEvaluator instance = acquire();
        try {
            return instance.parseStrict(expression);
        } finally {
            release(instance);
        }
    }

    private static ExpressionEvaluator createParser() {

        // Every new evaluator is built over this same shared map, so all pooled evaluators see the
        // keys ysm and ctrl; putting them again only overwrites those two entries.
        registry.put("ysm", PlaceholderRegistry.INSTANCE);
        registry.put("ctrl", ConfigBuilder.INSTANCE);

        return new ExpressionEvaluator(registry);
    }

}
