package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

/**
 * The context namespace (context.* and c.*): values that the host hands to one evaluation.
 */
public class ContextStore implements PropertyProvider {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public Object getProperty(String name) {
        return this.values.get(name);
    }

    public void clear() {
        this.values.clear();
    }
}
