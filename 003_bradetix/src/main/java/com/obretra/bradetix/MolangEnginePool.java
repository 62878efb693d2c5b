/*
 * Pools MolangEngine instances in a static lock-free queue so that expressions can be evaluated
 * without building an engine each time. acquire takes a queued engine or builds one, and release
 * resets an engine before queuing it again, so callers must pair the two; evaluate does this
 * pairing itself. Every new engine receives the same static namespace map, holding the ysm, ctrl
 * and tlm entries. getFunctions returns a copy of that map with math and q added.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Molang引擎池，用于管理MolangEngine实例的池化复用。
 * 该类实现了对象池模式，提高Molang表达式计算的性能。
 * 主要功能：管理MolangEngine实例的生命周期，提供表达式计算功能，以及获取Molang函数定义。
 */
public class MolangEnginePool {

    /**
     * Molang引擎实例池，使用线程安全的队列存储
     */
    private static final ConcurrentLinkedQueue<MolangEngine> instancePool = new ConcurrentLinkedQueue<>();

    /**
     * 命名空间函数映射表，存储不同命名空间下的Molang函数
     */
    private static final Map<String, ExpressionVariables> namespaceFunctions = new HashMap<>();

    static {
        // createEngine puts these same three keys again with the same values, so the map's
        // contents stay the same after each engine is built.
        namespaceFunctions.put("ysm", YsmFunctions.INSTANCE);
        namespaceFunctions.put("ctrl", ControlFunctions.INSTANCE);
        namespaceFunctions.put("tlm", TimelineFunctions.INSTANCE);
    }

    /**
     * 从池中获取MolangEngine实例，如果池为空则创建新实例。
     * 这是一种对象池模式的实现，可以重用已创建的引擎实例以提高性能。
     *
     * @return MolangEngine实例
     */
    public static MolangEngine acquire() {
        // 尝试从池中获取已有的引擎实例
        MolangEngine engine = instancePool.poll();
        // 如果池为空，则创建新的引擎实例
        if (engine == null) {
            // A newly built engine is not queued here; it joins the pool only when release is
            // called, so the pool grows to the largest number of engines in use at once, and the
            // code shown sets no upper bound.
            return createEngine();
        }

        // A pooled engine has already been reset by release before it was queued.
        return engine;
    }

    /**
     * 释放MolangEngine实例回池中。
     * 在释放前会重置引擎的状态，以便下次使用时保持一致性。
     * 这是对象池模式的核心，通过重用实例来提高性能。
     *
     * @param engine 要释放的MolangEngine实例
     */
    public static void release(MolangEngine engine) {
        // 重置引擎状态，确保下次使用时状态一致
        engine.reset();
        // 将引擎实例返回到池中，以便重用
        instancePool.add(engine);
    }

    /**
     * 计算Molang表达式的值。
     * <p>
     * 该方法使用Molang引擎池中的引擎来计算Molang表达式，包含获取引擎、执行计算和释放引擎的完整流程。
     * 这种方式避免了创建和销毁引擎实例的开销，提高了性能。
     * 整个过程通过try-finally确保引擎实例被安全地释放回池中。
     *
     * @param expression Molang表达式字符串
     * @return 计算结果
     * @throws EvaluationException 计算异常
     */
    public static EvaluationResult evaluate(String expression) throws EvaluationException {
        // 获取引擎实例
        MolangEngine engine = acquire();
        // The finally block returns the engine to the pool even when evaluate throws
        // EvaluationException; the result is computed before the engine is reset.
        try {
            // 执行表达式计算
            return engine.evaluate(expression);
        } finally {
            // 无论计算结果如何，都要释放引擎实例回池中
            release(engine);
        }
    }

    /**
     * 创建新的MolangEngine实例，并注册各种函数。
     *
     * @return 新创建的MolangEngine实例
     */
    private static MolangEngine createEngine() {
        // 注册YsmFunctions到ysm命名空间
        namespaceFunctions.put("ysm", YsmFunctions.INSTANCE);

        // 注册ControlFunctions到ctrl命名空间
        namespaceFunctions.put("ctrl", ControlFunctions.INSTANCE);

        // 注册TimelineFunctions到tlm命名空间
        namespaceFunctions.put("tlm", TimelineFunctions.INSTANCE);

        // The map given to the engine lacks math and q; those two entries appear only in the copy
        // that getFunctions builds.
        return new MolangEngine(namespaceFunctions);
    }

    /**
     * 获取所有Molang函数的映射表。
     *
     * @return 命名空间函数映射表的副本
     */
    // 该方法会包含所有已注册的命名空间函数，以及通用函数
    public static Map<String, ExpressionVariables> getFunctions() {
        // 创建命名空间函数映射表的副本，以避免修改原始映射表
        Map<String, ExpressionVariables> copy = Maps.newHashMap(namespaceFunctions);

        // 注册MathFunctions到math命名空间
        copy.put("math", MathFunctions.INSTANCE);
        // 注册QueryFunctions到q命名空间
        copy.put("q", QueryFunctions.INSTANCE);

        // 返回包含所有函数的映射表
        return copy;
    }
}
