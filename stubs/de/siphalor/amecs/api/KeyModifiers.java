// Stand-in for the Amecs mod's modifier set (de.siphalor.amecs.api.KeyModifiers).
package de.siphalor.amecs.api;

public class KeyModifiers {
    private final boolean alt;
    private final boolean control;
    private final boolean shift;

    public KeyModifiers(boolean alt, boolean control, boolean shift) {
        this.alt = alt;
        this.control = control;
        this.shift = shift;
    }

}
