/*
 * Lends ExpressionParser instances from a lock-free pool so parsers are reused. acquire() polls
 * the queue and builds a new parser only when the queue is empty. release() resets a parser and
 * queues it again, and evaluate() brackets a single parse between the two. Each new parser gets
 * the shared static registry with the "ysm", "ctrl" and "tlm" providers, while buildRegistry()
 * returns a copy that also holds "math" and "q".
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MolangParser {

    private final static ConcurrentLinkedQueue<ExpressionParser> evaluatorPool = new ConcurrentLinkedQueue<>();

    private final static Map<String, PropertyProvider> registry;

    static {
        registry = new HashMap<>();
        registry.put("ysm", YsmProvider.INSTANCE);
        registry.put("ctrl", CtrlProvider.INSTANCE);
        registry.put("tlm", TlmProvider.INSTANCE);
    }

    public static ExpressionParser acquire() {
        ExpressionParser pop = evaluatorPool.poll();
        return pop == null ? createEvaluator() : pop;
    }

    /**
     * Call this once per acquired parser: each call queues the parser again, so releasing it twice
     * leaves two pool entries for one parser.
     */
    public static void release(ExpressionParser evaluator) {
        evaluator.reset();
        evaluatorPool.add(evaluator);
    }

    public static MolangExpression evaluate(String expression) throws MolangParseException {
        ExpressionParser evaluator = acquire();
        try {
            return evaluator.parse(expression);
        } finally {
            release(evaluator);
        }
    }

    private static ExpressionParser createEvaluator() {
        registry.put("ysm", YsmProvider.INSTANCE);
        registry.put("ctrl", CtrlProvider.INSTANCE);
        registry.put("tlm", TlmProvider.INSTANCE);
        return new ExpressionParser(registry);
    }

    public static Map<String, PropertyProvider> buildRegistry() {
        Map<String, PropertyProvider> newHashMap = Maps.newHashMap(registry);
        newHashMap.put("math", MathProvider.INSTANCE);
        newHashMap.put("q", QueryProvider.INSTANCE);
        return newHashMap;
    }
}
