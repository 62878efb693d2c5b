package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds compiled expressions split by named or unnamed and value or function.
 */
public class CompiledExpressions {
    private final List<Pair<String, EvaluationResult>> namedValues;

    private final List<Pair<String, EvaluationResult>> namedFunctions;

    private final List<EvaluationResult> unnamedValues;

    private final List<EvaluationResult> unnamedFunctions;

    private final ModelBoneHolder options;

    private final boolean strict;

    public CompiledExpressions(Pair<String, EvaluationResult>[] namedValues, Pair<String, EvaluationResult>[] namedFunctions, EvaluationResult[] unnamedValues, EvaluationResult[] unnamedFunctions, ModelBoneHolder options, boolean strict) {
        // wrap does not copy the array, so later changes to the passed arrays show through these
        // read-only views.
        this.namedValues = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(namedValues));
        this.namedFunctions = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(namedFunctions));
        this.unnamedValues = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(unnamedValues));
        this.unnamedFunctions = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(unnamedFunctions));
        this.options = options;
        this.strict = strict;
    }

    /**
     * Returns the same read-only view each time; callers cannot add or remove entries.
     */
    public List<Pair<String, EvaluationResult>> getNamedValues() {
        return namedValues;
    }

    public List<Pair<String, EvaluationResult>> getNamedFunctions() {
        return namedFunctions;
    }

    public List<EvaluationResult> getUnnamedValues() {
        return unnamedValues;
    }

    public List<EvaluationResult> getUnnamedFunctions() {
        return unnamedFunctions;
    }

    public ModelBoneHolder getOptions() {
        return options;
    }

    public boolean isStrict() {
        return strict;
    }
}
