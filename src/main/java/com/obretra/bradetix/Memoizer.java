/*
 * Wraps a function so its results are cached per input in a ConcurrentHashMap, one map per memoize
 * call, computing only keys not yet present.
 */
package com.obretra.bradetix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class Memoizer<T, U> {
    private final Map<T, U> cache = new ConcurrentHashMap<>();

    private Memoizer() {
    }

    public static <T, U> Function<T, U> memoize(Function<T, U> function) {
        return new Memoizer<T, U>().createCachedFunction(function);
    }

    private Function<T, U> createCachedFunction(Function<T, U> function) {
        // A null result is not stored by computeIfAbsent, so that key is computed again on the
        // next call.
        return key -> this.cache.computeIfAbsent(key, function);
    }
}
