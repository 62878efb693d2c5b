// Stand-in for Fabric API's KeyBindingHelper: registers a mod's key bindings and keeps them in a list the host reads.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /** Adds the binding to the registered list and returns it; the same binding twice is refused. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        Objects.requireNonNull(keyBinding, "key binding");
        for (class_304 existing : KEY_BINDINGS) {
            // Unlike Fabric, a different binding with the same translation key passes.
            if (existing == keyBinding) {
                throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding);
            }
        }
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }

    /** Host side: the bindings registered so far, in registration order. */
    public static List<class_304> getRegisteredKeyBindings() {
        return Collections.unmodifiableList(KEY_BINDINGS);
    }
}
