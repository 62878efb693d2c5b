/*
 * Pairs a value with a double weight in final fields; the constructor does not check the weight,
 * so zero or negative weights pass.
 */
package com.obretra.bradetix;

public class WeightedValue<T> {

    // 权重
    private final double weight;
    // 值
    private final T value;

    public WeightedValue(double weight, T value) {
        this.weight = weight;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public double getWeight() {
        return weight;
    }

}
