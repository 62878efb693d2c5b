/*
 * Reacts to gun fire, melee and reload events by marking the acting entity's model capability
 * active and then syncing it through ModelSyncHelper. All three handlers follow the same two
 * steps.
 */
package com.obretra.bradetix;

import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.event.common.GunMeleeEvent;
import com.tacz.guns.api.event.common.GunReloadEvent;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GunEventHandler {
    @SubscribeEvent
    public void onGunFire(GunFireEvent event) {
        LivingEntity shooter = event.getShooter();
        // setActive runs only if the capability is present, but sync is called either way.
        shooter.getCapability(ModCapabilities.MODEL_CAPABILITY).ifPresent(data -> {
            data.setActive(true);
        });
        ModelSyncHelper.sync(shooter);
    }

    @SubscribeEvent
    public void onGunMelee(GunMeleeEvent event) {
        LivingEntity shooter = event.getShooter();
        shooter.getCapability(ModCapabilities.MODEL_CAPABILITY).ifPresent(data -> {
            data.setActive(true);
        });
        ModelSyncHelper.sync(shooter);
    }

    @SubscribeEvent
    public void onGunReload(GunReloadEvent event) {
        LivingEntity entity = event.getEntity();
        entity.getCapability(ModCapabilities.MODEL_CAPABILITY).ifPresent(data -> {
            data.setActive(true);
        });
        ModelSyncHelper.sync(entity);
    }
}
