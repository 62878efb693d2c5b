/*
 * Maps a double to the list entry whose key interval contains it. Entry i covers keys from the
 * previous entry's key, or minKey for the first entry, up to its own key. The cursor and the
 * current bounds persist between calls, so rising lookups resume from the last interval instead of
 * rescanning. Keys must not decrease, and a decrease met while scanning throws.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.function.ToDoubleFunction;

public class SortedLookup<T> {

    private final List<T> values;

    private final double minKey;

    private final double maxKey;

    private final ToDoubleFunction<T> keyFunction;

    private int cursor;

    private double lowerKey;

    private double upperKey;

    public SortedLookup(List<T> list, double minKey, ToDoubleFunction<T> keyFunction) {
        this.values = list;
        this.minKey = minKey;
        // maxKey is the last entry's key, and an empty list fails here with an index exception.
        this.maxKey = keyFunction.applyAsDouble(list.get(list.size() - 1));
        this.keyFunction = keyFunction;
        this.cursor = 0;
        this.lowerKey = minKey;
        this.upperKey = this.keyFunction.applyAsDouble(list.get(0));
        // Only minKey and the first and last keys are checked here. Middle keys are checked lazily
        // during scans.
        if (minKey > this.upperKey || minKey > this.maxKey || this.upperKey > this.maxKey) {
            throw new IllegalArgumentException();
        }
    }

    // Returns the entry whose key interval contains target; the last interval is cached for sequential lookups.
    public T valueAt(double target) {
        if (values.size() == 1) {
            return values.get(0);
        }
        // A target below the cached interval resets to the first interval. With keys [1,3,5],
        // minKey 0 and the cache at [3,5), target 2 resets to [0,1). Since 2 >= 1, the recursive
        // call then scans forward to [1,3).
        if (target < lowerKey) {
            Object item = values.get(0);
            // When the cache already holds the first interval, targets below minKey also return
            // the first entry.
            if (minKey == lowerKey) {
                return (T) item;
            }
            cursor = 0;
            lowerKey = minKey;
            upperKey = keyFunction.applyAsDouble((T) item);
            if (target >= upperKey) {
                return valueAt(target);
            }
            return (T) item;
        } else if (!(target < upperKey) && upperKey != maxKey) {
            // Targets at or past maxKey jump straight to the last interval without scanning.
            if (target >= maxKey) {
                Object item = values.get(values.size() - 1);
                double prevKey = keyFunction.applyAsDouble(values.get(values.size() - 2));
                double lastKey = keyFunction.applyAsDouble((T) item);
                if (prevKey > lastKey) {
                    throw new IllegalArgumentException();
                }
                cursor = values.size() - 1;
                lowerKey = prevKey;
                upperKey = lastKey;
                return (T) item;
            }
            // This forward scan always ends, because target < maxKey and maxKey is the last key.
            double previousKey = upperKey;
            int index = cursor + 1;
            while (true) {
                Object item = values.get(index);
                double key = keyFunction.applyAsDouble((T) item);
                if (previousKey > key) {
                    throw new IllegalArgumentException();
                }
                if (target < key) {
                    cursor = index;
                    lowerKey = previousKey;
                    upperKey = key;
                    return (T) item;
                }
                previousKey = key;
                index++;
            }
        } else {
            // The target lies in the cached interval. Otherwise upperKey is maxKey, so anything
            // beyond it returns the cached last entry.
            return values.get(cursor);
        }
    }

    public double getStart() {
        return minKey;
    }

    public double getEnd() {
        return maxKey;
    }
}
