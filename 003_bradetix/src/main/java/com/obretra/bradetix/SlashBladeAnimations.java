/*
 * Registers SlashBladeAnimationSource.getAnimation in the Molang registry under
 * "slashblade_animation".
 */
package com.obretra.bradetix;

public class SlashBladeAnimations {
    static void register(MolangRegistry molangRegistry) {
        molangRegistry.register("slashblade_animation", SlashBladeAnimationSource::getAnimation);
    }
}
