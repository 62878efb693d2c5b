/*
 * Defines a settings entry of the checkbox kind by handing the fixed type string to the base
 * constructor.
 */
package com.obretra.bradetix;

public class CheckboxSetting extends SettingEntry {
    public static final String TYPE = "checkbox";

    public CheckboxSetting(String key, String title, String description) {
        super("checkbox", key, title, description);
    }
}
