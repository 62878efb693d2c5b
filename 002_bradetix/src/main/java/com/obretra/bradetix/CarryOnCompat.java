/*
 * Registers two MoLang placeholders with the given registry. carryon_type gives a player's
 * CarryOnSupport carry type as a lowercase name, and carryon_is_princess passes any entity to
 * CarryOnSupport.isPrincess.
 */
package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Carry On 搭载 MoLang 占位符. ({@code carryon_type} / {@code carryon_is_princess})
 */
public class CarryOnCompat {

    static void register(PlaceholderRegistry registry) {
        registry.addPlaceholder("carryon_type", CarryOnCompat::getCarryType);
        registry.addPlaceholder("carryon_is_princess", ref -> CarryOnSupport.isPrincess(ref.getEntity()));
    }

    private static String getCarryType(EntityRef<LivingEntity> ref) {
        if (ref.getEntity() instanceof Player player) {
            CarryOnSupport.CarryType type = CarryOnSupport.getCarryType(player);
            // NONE and non-player entities both yield an empty string. Other types are lowercased
            // with a fixed English locale, so the text does not depend on the default locale.
            return type == CarryOnSupport.CarryType.NONE ? "" : type.name().toLowerCase(Locale.ENGLISH);
        }
        return "";
    }
}
