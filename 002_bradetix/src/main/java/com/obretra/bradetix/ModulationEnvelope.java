/*
 * Holds envelope levels and optional curves and turns the decay, sustain and release parts into
 * two three-part evaluators. Attack level and curve are only exposed through getters and take no
 * part in the stages. buildEnvelopes must run before getStageOne or getStageTwo return anything
 * but null.
 */
package com.obretra.bradetix;

public class ModulationEnvelope {

    private double attackLevel;

    private KeyFrameBuilder attackCurve;

    private double decayLevel;

    private MolangExpression decayCurve;

    private double sustainLevel;

    private MolangExpression sustainCurve;

    private double releaseLevel;

    private MolangExpression releaseCurve;

    private double altDecayLevel;

    private MolangExpression altDecayCurve;

    private double altSustainLevel;

    private MolangExpression altSustainCurve;

    private double altReleaseLevel;

    private MolangExpression altReleaseCurve;

    private boolean sharedStages;

    private Vector3Evaluator stageOne;

    private Vector3Evaluator stageTwo;

    /**
     * A missing expression becomes a constant of the fallback level; with buildCurves set, both
     * the constant and a supplied expression are wrapped as curves using the clamped flag.
     */
    private MolangExpression buildCurve(MolangExpression expression, double value, boolean buildCurves, boolean clamped) {
        if (expression == null) {
            if (buildCurves) {
                return new ConstantValue(CurveWrapper.of(value, clamped));
            } else {
                return new ConstantValue(value);
            }
        } else {
            if (buildCurves) {
                return new CurveWrapper(expression, clamped);
            } else {
                return expression;
            }
        }
    }

    public void buildEnvelopes(boolean buildCurves) {
        // Runs only once: after the first call, later calls return at once, even with a different
        // buildCurves value.
        if (stageOne != null) {
            return;
        }
        stageOne = new Vector3Evaluator(
                buildCurve(decayCurve, decayLevel, buildCurves, true),
                buildCurve(sustainCurve, sustainLevel, buildCurves, true),
                buildCurve(releaseCurve, releaseLevel, buildCurves, false)
        );
        if (sharedStages) {
            // With shared stages, both getters return the same instance and the alt fields are
            // ignored.
            stageTwo = stageOne;
        } else {
            stageTwo = new Vector3Evaluator(buildCurve(altDecayCurve, altDecayLevel, buildCurves, true), buildCurve(altSustainCurve, altSustainLevel, buildCurves, true), buildCurve(altReleaseCurve, altReleaseLevel, buildCurves, false));
        }
    }

    public double getAttackLevel() {
        return attackLevel;
    }

    public KeyFrameBuilder getAttackCurve() {
        return attackCurve;
    }

    public Vector3Evaluator getStageOne() {
        return stageOne;
    }

    public Vector3Evaluator getStageTwo() {
        return stageTwo;
    }
}
