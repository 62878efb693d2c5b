/*
 * Holds two scopes and two read-only function tables built from the caller's maps; the getters
 * return these stored instances.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

public class ExpressionScope {
    private final Scope primary;

    private final Scope secondary;

    private final Map<String, NodeTree> functionsByName;

    private final Map<FunctionId, ObjectPair> functionsById;

    public ExpressionScope(Scope[] ownedScopes, Map<String, NodeTree> functionsByName, Map<FunctionId, ObjectPair> functionsById) {
        // ownedScopes must hold at least two entries; any past index 1 are ignored.
        this.primary = ownedScopes[0];
        this.secondary = ownedScopes[1];
        // The maps are copied before wrapping, so later changes to the caller's maps do not show
        // here.
        this.functionsByName = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(functionsByName));
        // A reference map matches FunctionId keys by identity rather than equals, so a lookup
        // needs the same instance that was registered.
        this.functionsById = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(functionsById));
    }

    public Scope getPrimary() {
        return this.primary;
    }

    public Scope getSecondary() {
        return this.secondary;
    }

    public Map<String, NodeTree> getFunctionsByName() {
        return this.functionsByName;
    }

    public Map<FunctionId, ObjectPair> getFunctionsById() {
        return this.functionsById;
    }
}
