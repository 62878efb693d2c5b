/*
 * Converts between double arrays, float arrays and Minecraft's double and float 3D vectors,
 * copying the components in x, y, z order.
 */
package com.obretra.bradetix;

import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;

public class VectorConversions {

    public static Vector3d toVector3d(double[] array) {
        // validIndex on index 2 throws for a null array or one with fewer than three elements;
        // elements after the third are ignored.
        Validate.validIndex(ArrayUtils.toObject(array), 2);
        return new Vector3d(array[0], array[1], array[2]);
    }

    public static Vector3f toVector3f(float[] array) {
        Validate.validIndex(ArrayUtils.toObject(array), 2);
        return new Vector3f(array[0], array[1], array[2]);
    }

    public static Vector3f toVector3f(Vector3d vector3d) {
        // Narrowing each double component to float can lose precision.
        return new Vector3f((float) vector3d.field_72450_a, (float) vector3d.field_72448_b, (float) vector3d.field_72449_c);
    }

    public static Vector3d toVector3d(Vector3f vector3f) {
        return new Vector3d(vector3f.func_195899_a(), vector3f.func_195900_b(), vector3f.func_195902_c());
    }
}
