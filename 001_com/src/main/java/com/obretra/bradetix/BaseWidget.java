package com.obretra.bradetix;

/**
 * Base of a model's custom control entry: its type string ("checkbox", "radio") and three text
 * fields whose meaning each subclass names.
 */
public class BaseWidget {

    private final String type;

    private final String key;

    private final String label;

    private final String description;

    public BaseWidget(String type, String key, String label, String description) {
        this.type = type;
        this.key = key;
        this.label = label;
        this.description = description;
    }
}
