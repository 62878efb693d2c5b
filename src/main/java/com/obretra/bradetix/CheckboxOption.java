/*
 * Option whose type is always the checkbox constant, passing key, label and description to
 * QuadString.
 */
package com.obretra.bradetix;

public class CheckboxOption extends QuadString {

    public final static String TYPE = "checkbox";

    public CheckboxOption(String key, String label, String description) {
        super(TYPE, key, label, description);
    }

}
