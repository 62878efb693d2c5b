/*
 * Base holding four strings set once in the constructor: name, value, unit and category, each
 * returned unchanged by its getter. No field is checked, so nulls are stored as given. The value
 * stays text, so numeric use needs parsing.
 */
package com.obretra.bradetix;

public abstract class ModOptionBase {
    private final String name;
    
    private final String value;
    
    private final String unit;
    
    private final String category;
    
    public ModOptionBase(String name, String value, String unit, String category) {
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.category = category;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getValue() {
        return this.value;
    }
    
    public String getUnit() {
        return this.unit;
    }
    
    public String getCategory() {
        return this.category;
    }
}
