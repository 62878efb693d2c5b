package com.obretra.bradetix;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * One state of an animation controller: its animations with their blend conditions, the
 * transitions to other states with their conditions, the expressions run on entering and leaving
 * it, and the blend time into it.
 */
public class PoseTemplate {
    private final List<Pair<String, AnimationListener>> layers;
    private final List<Pair<String, AnimationListener>> transitions;
    private final List<AnimationListener> enterExpressions;
    private final List<AnimationListener> exitExpressions;
    private final NumericExpression transition;

    public PoseTemplate(List<Pair<String, AnimationListener>> layers, List<Pair<String, AnimationListener>> transitions,
                        List<AnimationListener> enterExpressions, List<AnimationListener> exitExpressions, NumericExpression transition) {
        this.layers = layers;
        this.transitions = transitions;
        this.enterExpressions = enterExpressions;
        this.exitExpressions = exitExpressions;
        this.transition = transition;
    }

    public List<Pair<String, AnimationListener>> getLayers() {
        return this.layers;
    }

    public List<Pair<String, AnimationListener>> getTransitions() {
        return this.transitions;
    }

    public List<AnimationListener> getEnterExpressions() {
        return this.enterExpressions;
    }

    public List<AnimationListener> getExitExpressions() {
        return this.exitExpressions;
    }

    public NumericExpression getTransition() {
        return this.transition;
    }
}
