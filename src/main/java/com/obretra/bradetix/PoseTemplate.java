/*
 * Read-only holder for a pose setup. It keeps two lists of name and listener pairs, two unnamed
 * listener lists, a NumericExpression and a strict flag, all set from constructor arguments and
 * only read back through getters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public class PoseTemplate {
    private final List<Pair<String, AnimationListener>> namedValues;

    private final List<Pair<String, AnimationListener>> namedFunctions;

    private final List<AnimationListener> unnamedValues;

    private final List<AnimationListener> unnamedFunctions;

    private final NumericExpression options;

    private final boolean strict;

    public PoseTemplate(Pair<String, AnimationListener>[] namedValues, Pair<String, AnimationListener>[] namedFunctions, AnimationListener[] unnamedValues, AnimationListener[] unnamedFunctions, NumericExpression options, boolean strict) {
        // ReferenceArrayList.wrap uses the given array without copying it, and unmodifiable blocks
        // writes only through these lists. Later writes to the caller's arrays still show through
        // the getters.
        this.namedValues = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(namedValues));
        this.namedFunctions = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(namedFunctions));
        this.unnamedValues = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(unnamedValues));
        this.unnamedFunctions = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(unnamedFunctions));
        this.options = options;
        this.strict = strict;
    }

    /**
     * This getter returns namedValues. In the same way, getTransitions returns namedFunctions,
     * getEnterExpressions returns unnamedValues, getExitExpressions returns unnamedFunctions, and
     * getTransition returns options.
     */
    public List<Pair<String, AnimationListener>> getLayers() {
        return namedValues;
    }

    public List<Pair<String, AnimationListener>> getTransitions() {
        return namedFunctions;
    }

    public List<AnimationListener> getEnterExpressions() {
        return unnamedValues;
    }

    public List<AnimationListener> getExitExpressions() {
        return unnamedFunctions;
    }

    public NumericExpression getTransition() {
        return options;
    }

    /**
     * The flag is stored as given; nothing in this class reads it.
     */
    public boolean isStrict() {
        return strict;
    }
}
