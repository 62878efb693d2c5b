package com.obretra.bradetix;

import com.mojang.math.Vector3f;

/**
 * A class that supplies a three-dimensional vector based on conditions set for each component.
 */
public class Vector3Supplier {
    /**
     * The three conditions are evaluated in x, y, z order on each call.
     */
    private final Condition xSource;  // The condition source for the x component of the vector.
    private final Condition ySource;  // The condition source for the y component of the vector.
    private final Condition zSource;  // The condition source for the z component of the vector.

    /**
     * Constructs a new Vector3Supplier with specified conditions for each axis.
     *
     * @param xSource The condition that determines the value of the x component of the vector.
     * @param ySource The condition that determines the value of the y component of the vector.
     * @param zSource The condition that determines the value of the z component of the vector.
     */
    public Vector3Supplier(Condition xSource, Condition ySource, Condition zSource) {
        this.xSource = xSource;
        this.ySource = ySource;
        this.zSource = zSource;
    }

    /**
     * Generates a Vector3f based on the provided context and specified conditions.
     *
     * @param context The context from which the values for the vector components are derived.
     * @return A Vector3f initialized with the x, y, and z components evaluated based on the context.
     */
    public Vector3f getVector(ExpressionContext<?> context) {
        // Each evaluated value is narrowed to float, so double precision is lost.
        return new Vector3f(
            (float) xSource.evaluate(context),  // Evaluate and set the x component.
            (float) ySource.evaluate(context),  // Evaluate and set the y component.
            (float) zSource.evaluate(context)   // Evaluate and set the z component.
        );
    }
}
