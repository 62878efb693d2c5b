/*
 * Wraps a function so each distinct input is computed once and cached in a ConcurrentHashMap owned
 * by that wrapper.
 */
package com.bradetix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class Memoizer<T, U> {

	private final Map<T, U> cache = new ConcurrentHashMap<>();

	private Memoizer() {}

	private Function<T, U> doMemoize(final Function<T, U> function) {
		// computeIfAbsent runs the function only on a cache miss; a null result is not stored.
		return input -> cache.computeIfAbsent(input, function);
	}

	public static <T, U> Function<T, U> memoize(final Function<T, U> function) {
		return new Memoizer<T, U>().doMemoize(function);
	}

}
