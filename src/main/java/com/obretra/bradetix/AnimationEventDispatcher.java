package com.obretra.bradetix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Debug watches of one animator: named expressions run before the animation pass (apply) or after
 * it (update). While enabled, each result is kept as text under its name for the overlay.
 */
public class AnimationEventDispatcher {
    private final Map<String, AnimationListener> beforeAnimation = new ConcurrentHashMap<>();

    private final Map<String, AnimationListener> afterAnimation = new ConcurrentHashMap<>();

    private final Map<String, String> entries = new ConcurrentHashMap<>();

    /**
     * Off by default. While off, apply and update do nothing and entries keep their last values.
     */
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A watch with the same name and timing replaces the old one. The same name in both sets
     * shares one entry, and the later pass overwrites it.
     */
    public void watch(String name, AnimationListener expression, boolean afterAnimation) {
        (afterAnimation ? this.afterAnimation : this.beforeAnimation).put(name, expression);
    }

    /**
     * The enabled flag is left unchanged.
     */
    public void reset() {
        this.beforeAnimation.clear();
        this.afterAnimation.clear();
        this.entries.clear();
    }

    public Map<String, String> getEntries() {
        return this.entries;
    }

    public void apply(ActionContext<?> context) {
        if (this.enabled) {
            evaluate(this.beforeAnimation, context);
        }
    }

    public void update(ActionContext<?> context) {
        if (this.enabled) {
            evaluate(this.afterAnimation, context);
        }
    }

    private void evaluate(Map<String, AnimationListener> watches, ActionContext<?> context) {
        watches.forEach((name, expression) -> {
            String result;
            try {
                Object value = expression.evaluate(context);
                // Same text form as queued queries: null, quoted strings, anything else through
                // toString.
                if (value == null) {
                    result = "null";
                } else if (value instanceof String) {
                    result = "'" + value + "'";
                } else {
                    result = value.toString();
                }
            } catch (Exception e) {
                // Each watch catches its own failure, so one failing expression does not stop the
                // rest.
                result = "Error: " + e.getMessage();
            }
            this.entries.put(name, result);
        });
    }
}
