/*
 * A widget of the "radio" type: label, action and button text go to BaseWidget, and the links map
 * is stored and returned as given.
 */
package com.obretra.bradetix;

public class RadioTab extends BaseWidget {

    public static final String RADIO_TYPE = "radio";

    private final OptionMap<String, String> links;

    public RadioTab(String label, String action, String buttonText, OptionMap<String, String> links) {
        super(RADIO_TYPE, label, action, buttonText);
        this.links = links;
    }

    public OptionMap<String, String> getLinks() {
        return this.links;
    }
}
