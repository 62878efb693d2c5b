/*
 * Looks up a list element by numeric key as a step function: sample returns the first element
 * whose key is above the query, and keys below the first key map to the first element. The current
 * segment (index, lowerKey, upperKey) is cached, so rising queries scan forward from the last hit.
 * Keys must not decrease; a decreasing pair throws only when a scan meets it.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.function.ToDoubleFunction;

public class MonotonicSampler<T> {
    private final List<T> values;
    private final double minKey;
    private final double maxKey;
    private final ToDoubleFunction<T> keyFunction;
    private int index;
    private double lowerKey;
    private double upperKey;

    /**
     * Requires a non-empty list and minKey no greater than the first key, which is no greater than
     * the last key.
     */
    public MonotonicSampler(List<T> list, double minKey, ToDoubleFunction<T> keyFunction) {
        this.values = list;
        this.minKey = minKey;
        this.maxKey = keyFunction.applyAsDouble(list.get(list.size() - 1));
        this.keyFunction = keyFunction;
        this.index = 0;
        this.lowerKey = minKey;
        this.upperKey = keyFunction.applyAsDouble(list.get(0));
        if (minKey > upperKey || minKey > maxKey || upperKey > maxKey) {
            throw new IllegalArgumentException();
        }
    }

    public T sample(double key) {
        if (this.values.size() == 1) {
            return this.values.get(0);
        }
        if (key < lowerKey) {
            T firstValue = this.values.get(0);
            if (minKey == lowerKey) {
                return firstValue;
            }
            this.index = 0;
            this.lowerKey = minKey;
            this.upperKey = keyFunction.applyAsDouble(firstValue);
            return (key >= upperKey) ? sample(key) : firstValue;
        }
        // Once the last segment is cached, every key at or above lowerKey returns the last
        // element.
        if (key < upperKey || upperKey == maxKey) {
            return this.values.get(this.index);
        }
        if (key >= maxKey) {
            T lastValue = this.values.get(this.values.size() - 1);
            double secondToLastValue = keyFunction.applyAsDouble(this.values.get(this.values.size() - 2));
            double lastKey = keyFunction.applyAsDouble(lastValue);
            if (secondToLastValue > lastKey) {
                throw new IllegalArgumentException();
            }
            this.index = this.values.size() - 1;
            this.lowerKey = secondToLastValue;
            this.upperKey = lastKey;
            return lastValue;
        }
        double lastKey = upperKey;
        // Stops by the last element at the latest, since key is below maxKey, the last key.
        // Example: with keys 1, 3, 7 and minKey 0, sample(2) passes 1, stops at 3 and caches
        // segment 1 to 3 at index 1.
        for (int i = this.index + 1; ; i++) {
            T value = this.values.get(i);
            double currentKey = keyFunction.applyAsDouble(value);
            if (lastKey > currentKey) {
                throw new IllegalArgumentException();
            }
            if (key < currentKey) {
                this.index = i;
                this.lowerKey = lastKey;
                this.upperKey = currentKey;
                return value;
            }
            lastKey = currentKey;
        }
    }

    public double getMinKey() {
        return this.minKey;
    }

    public double getMaxKey() {
        return this.maxKey;
    }
}
