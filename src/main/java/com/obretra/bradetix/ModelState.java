/*
 * Mutable holder for a double value and two flags, enabled and pinned, each with a plain setter
 * and getter; a new instance starts at 0.0 and false.
 */
package com.obretra.bradetix;

public class ModelState {

    private double value;

    private boolean enabled;

    private boolean pinned;

    public void setValue(double value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public double getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPinned() {
        return pinned;
    }
}
