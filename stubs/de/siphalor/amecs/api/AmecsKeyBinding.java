// Stand-in for the Amecs mod's key binding with default modifiers (de.siphalor.amecs.api.AmecsKeyBinding).
package de.siphalor.amecs.api;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public class AmecsKeyBinding extends class_304 {
    private final KeyModifiers defaultModifiers;

    public AmecsKeyBinding(String id, class_3675.class_307 type, int code, String category, KeyModifiers defaultModifiers) {
        super(id, type, code, category);
        this.defaultModifiers = defaultModifiers;
    }

}
