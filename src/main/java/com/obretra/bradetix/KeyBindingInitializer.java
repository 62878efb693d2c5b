/*
 * Registers the mod's key bindings with Fabric. It first appends a key-builder factory to
 * KeyBindingBuilder.KEY_BUILDER_FACTORIES for each of the MKB and Amecs compat mods that is
 * loaded, so those factories are in place before any binding is registered.
 */
package com.obretra.bradetix;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

public class KeyBindingInitializer {

    public static void registerKeyBindings() {
        if (MkbCompat.isMkbLoaded()) {
            KeyBindingBuilder.KEY_BUILDER_FACTORIES.add(MkbCompat.createFactory());
        }

        if (AmecsCompat.isAmecsLoaded()) {
            KeyBindingBuilder.KEY_BUILDER_FACTORIES.add(AmecsCompat.createFactory());
        }

        registerDefaultKeys();
    }

    private static void registerDefaultKeys() {
        registerKeyBinding(RouletteKeys.animationRouletteKey);
        registerKeyBinding(RouletteKeys.lockRouletteKey);
        registerKeyBinding(OverlayConfig.OVERLAY_KEY);
        registerKeyBinding(ExtraRenderKeys.EXTRA_RENDER_KEY);
        registerKeyBinding(ModelKeyHandler.playerModelKey);

        // The five fixed bindings above are registered before the entries of AllKeyBindings.KEYS,
        // which follow in list order.
        for (class_304 keyBinding : AllKeyBindings.KEYS) {
            registerKeyBinding(keyBinding);
        }
    }

    private static void registerKeyBinding(class_304 keyBinding) {
        KeyBindingHelper.registerKeyBinding(keyBinding);
    }
}
