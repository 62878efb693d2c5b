/*
 * Wraps a function so each distinct input is computed once and its result kept in a concurrent map
 * owned by the returned function.
 */
package com.obretra.bradetix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * 线程安全的记忆化函数包装
 */
public class CachingFunction<T, U> {
    private final Map<T, U> cache;

    private CachingFunction() {
        this.cache = new ConcurrentHashMap<>();
    }

    public static <T, U> Function<T, U> memoize(Function<T, U> function) {
        return new CachingFunction<T, U>().computeCached(function);
    }

    private Function<T, U> computeCached(Function<T, U> function) {
        return obj -> {
            // A null input throws, and a null result is not stored, so it is computed again on
            // every call.
            return this.cache.computeIfAbsent(obj, function);
        };
    }

}
