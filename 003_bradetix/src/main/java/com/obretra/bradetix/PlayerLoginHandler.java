/*
 * Registered on the Forge event bus by annotation. Whenever a player logs in, it sends that player
 * a ModelSyncPacket and skips any entity that is not a ServerPlayerEntity.
 */
package com.obretra.bradetix;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public final class PlayerLoginHandler {
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayerEntity) {
            PacketSender.send(new ModelSyncPacket(), (ServerPlayerEntity) event.getEntity());
        }
    }
}
