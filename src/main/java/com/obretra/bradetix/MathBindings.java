/*
 * Holds one shared table that maps each bare function name to its MathFunction. The private
 * constructor fills it once, and getProperty reads it. Lookups are exact and case-sensitive, so
 * only the 23 lowercase names put here resolve.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

import com.bradetix.FloorFunction;
import com.bradetix.RollValueCalculator;

/**
 * The math namespace: each math.* name bound to its function.
 */
public final class MathBindings implements PropertyProvider {
    /**
     * The only instance, since the constructor is private, so every caller shares the same table.
     */
    public static final MathBindings INSTANCE = new MathBindings();

    private final Map<String, MathFunction> functions = new HashMap<>();

    /**
     * Each name gets a single function object, created here and returned by every lookup of that
     * name.
     */
    private MathBindings() {
        this.functions.put("abs", new AbsEvaluator());
        this.functions.put("acos", new AcosFunction());
        this.functions.put("asin", new ArcSinFunction());
        this.functions.put("atan", new ArcTangentFunction());
        this.functions.put("atan2", new Atan2Function());
        this.functions.put("ceil", new CeilFunction());
        this.functions.put("clamp", new ClampFunction());
        this.functions.put("cos", new CosFunction());
        this.functions.put("exp", new ExpFunction());
        this.functions.put("floor", new FloorFunction());
        this.functions.put("ln", new LogFunction2());
        this.functions.put("max", new MaxFunction());
        this.functions.put("min", new MinFunction());
        this.functions.put("mod", new ModFunction());
        this.functions.put("pow", new PowFunction());
        this.functions.put("round", new RoundingEvaluator());
        this.functions.put("sin", new SinFunction());
        this.functions.put("sqrt", new SqrtFunction());
        this.functions.put("trunc", new TruncateFunction());
        this.functions.put("random", new RandomLerpFunction());
        this.functions.put("random_integer", new RandomIntRange());
        this.functions.put("die_roll", new RandomRangeSum());
        this.functions.put("die_roll_integer", new RollValueCalculator());
    }

    @Override
    public Object getProperty(String name) {
        // Keys carry no prefix: "floor" finds the FloorFunction, while "math.floor" or "Floor"
        // give null, as HashMap.get does for a missing key.
        return this.functions.get(name);
    }
}
