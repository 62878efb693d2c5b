/*
 * Updates the smoothed field of the first context in the array in place. No other element is read.
 */
package com.obretra.bradetix;

class ModelMathHelper {
    static void apply(DecodeContext[] contexts) {
        DecodeContext context = contexts[0];
        // Only a previous type of 2 triggers the update. Any other value leaves the context
        // untouched.
        if (context.previousType != 2) {
            return;
        }
        int logValue = GaloisField.scaleUp(GaloisField.xor(GaloisField.shiftLeft(GaloisField.scaleDown(context.rate, 1000), 16), context.period)) - 2048;
        int weight = context.weights[0];
        int delta = GaloisField.blend(logValue, GaloisField.multiply(GaloisField.shiftLeft(-weight, 2), weight), logValue - (GaloisField.scaleUp(3932160) - 2048))
                - GaloisField.saturatedAdd(context.smoothed, 8);
        // Decreasing values are followed with less smoothing
        if (delta < 0) {
            delta = GaloisField.scaleDown(delta, 3);
        }
        // The step is capped to -51..51 before it is added to base and blended in. The blended
        // result is then clamped to fixed bounds.
        int limited = GaloisField.clamp(delta, -51, 51);

        context.smoothed = GaloisField.blend(context.smoothed, GaloisField.add(context.base, limited), 6554);
        context.smoothed = GaloisField.clamp(context.smoothed, GaloisField.shiftLeft(GaloisField.scaleUp(60), 8), GaloisField.shiftLeft(GaloisField.scaleUp(100), 8));
    }
}
