/*
 * Analyses one frame of short samples. A windowed segment taken from the end of a span starting
 * historyLength before frameTypeIndex goes to Autocorrelation.compute, and its results yield
 * coefficients plus a prediction gain stored in output. The coefficients are narrowed to shorts,
 * passed through ShortMasker, and used by ShortCopier to write sampleOut from samplerIn over the
 * whole span. When the context's state has a nonzero status and bypass is zero,
 * ModelLoader.analyze then fills output.indices and updates the state carried in context between
 * calls; otherwise that state is reset.
 */
package com.obretra.bradetix;

class ModelDataDecoder {
    static void decodeFrame(DecodeContext context, DecodeOutput output, short[] sampleOut, short[] samplerIn, int frameTypeIndex) {
        int[] correlations = new int[17];
        short[] coefficients = new short[16];
        int[] wideCoefficients = new int[16];
        short[] filterCoefficients = new short[16];
        // The span is windowLength + frameLength + historyLength samples, and the analysis segment
        // must fit inside it; for example 24 + 160 + 16 = 200, so an analysisLength of 192 fits.
        int totalLength = context.windowLength + context.frameLength + context.historyLength;
        GaloisField.check(totalLength >= context.analysisLength);
        int startIndex = frameTypeIndex - context.historyLength;
        short[] samplerCoeffs = new short[context.analysisLength];
        // The segment is the last analysisLength samples of the span; with the numbers above it
        // begins 8 samples after startIndex.
        int sourceIndex = startIndex + totalLength - context.analysisLength;
        int targetIndex = 0;
        // Rising edge, unmodified middle part, falling edge of the analysis segment
        ShortArrayOps.applyWindow(samplerCoeffs, targetIndex, samplerIn, sourceIndex, 1, context.windowLength);
        int targetOffset = targetIndex + context.windowLength;
        int sourceOffset = sourceIndex + context.windowLength;
        System.arraycopy(samplerIn, sourceOffset, samplerCoeffs, targetOffset,
                context.analysisLength - GaloisField.shiftLeft(context.windowLength, 1));
        ShortArrayOps.applyWindow(samplerCoeffs,
                targetOffset + (context.analysisLength - GaloisField.shiftLeft(context.windowLength, 1)), samplerIn,
                sourceOffset + (context.analysisLength - GaloisField.shiftLeft(context.windowLength, 1)), 2,
                context.windowLength);
        IntCursor cursor = new IntCursor(0);
        // Asks for order + 1 lags into correlations, which holds 17; the loop below also indexes
        // 16-entry arrays up to order, so order can be at most 16.
        Autocorrelation.compute(correlations, cursor, samplerCoeffs, context.analysisLength, context.order + 1);
        int cursorValue = cursor.value;
        correlations[0] = GaloisField.mulAddHigh(correlations[0], correlations[0], 66) + 1;
        int inverseGain = RunLengthEncoder.encode(coefficients, correlations, context.order);
        output.predictionGain = GaloisField.divideScaled(correlations[0], GaloisField.atLeast(inverseGain, 1), 16);
        BitUnpacker.unpack(wideCoefficients, coefficients, context.order);
        // Each wide coefficient goes through shiftRightRounded by 12 and is saturated to the short
        // range before it is stored.
        for (int i = 0; i < context.order; i++) {
            filterCoefficients[i] = (short) GaloisField.saturateToShort(GaloisField.shiftRightRounded(wideCoefficients[i], 12));
        }
        ShortMasker.apply(filterCoefficients, context.order, 64881);
        ShortCopier.copy(sampleOut, 0, samplerIn, startIndex, filterCoefficients, 0, totalLength, context.order);
        // The ShortBox, OutputBuffer and IntCursor wrappers let analyze change the carried indices
        // and correlation, which are copied back into context afterwards.
        if (context.state.status != 0 && context.bypass == 0) {
            // The threshold combines order, activityLevel, tiltLevel and qualityLevel with fixed
            // constants and is saturated to the short range.
            int adjustedThreshold = GaloisField.saturateToShort(GaloisField.mulAddHigh(GaloisField.mulAddLow(GaloisField.mulAddHigh(GaloisField.mulAddLow(4915,
                    -32, context.order), -209714, context.activityLevel), -1228,
                    GaloisField.shiftRightRounded(context.tiltLevel, 1)), -1637,
                    context.qualityLevel));
            ShortBox shortBox = new ShortBox(context.state.primaryIndex);
            OutputBuffer outputBuffer = new OutputBuffer(context.state.secondaryIndex);
            IntCursor cursor2 = new IntCursor(context.correlation);
            // A zero result from analyze sets status 2, and any other result sets status 1.
            if (ModelLoader.analyze(sampleOut, output.indices, shortBox, outputBuffer, cursor2,
                    context.estimationThreshold, context.searchThreshold, adjustedThreshold,
                    context.sampleRate, context.complexity, context.subframeCount) == 0) {
                context.state.status = 2;
            } else {
                context.state.status = 1;
            }
            context.state.primaryIndex = shortBox.value;
            context.state.secondaryIndex = outputBuffer.value;
            context.correlation = cursor2.value;
        } else {
            // Without analysis, output.indices is filled through ArrayFill and the carried values
            // are zeroed, so the next analysed frame begins from zero; status is left as it was.
            ArrayFill.fill(output.indices, 0, 4);
            context.state.primaryIndex = 0;
            context.state.secondaryIndex = 0;
            context.correlation = 0;
        }
    }
}
