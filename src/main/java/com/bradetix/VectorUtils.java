/*
 * Converts vectors between class_243 (doubles) and class_1160 (floats), and builds either one from
 * the first three elements of an array.
 */
package com.bradetix;

import net.minecraft.class_1160;
import net.minecraft.class_243;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;

public class VectorUtils {

	public static class_243 fromDoubleArray(double[] array) {
		// validIndex throws when the array has no index 2, i.e. fewer than three elements; any
		// extra elements are ignored.
		Validate.validIndex(ArrayUtils.toObject(array), 2);
		return new class_243(array[0], array[1], array[2]);
	}

	public static class_1160 fromFloatArray(float[] array) {
		Validate.validIndex(ArrayUtils.toObject(array), 2);
		return new class_1160(array[0], array[1], array[2]);
	}

	public static class_1160 toVector3f(class_243 vec) {
		// Narrowing each double component to float can lose precision.
		return new class_1160((float) vec.field_1352, (float) vec.field_1351, (float) vec.field_1350);
	}

	public static class_243 toVec3d(class_1160 vec) {
		return new class_243(vec.method_4943(), vec.method_4945(), vec.method_4947());
	}

}
