/*
 * On logout of a server-side player whose networking version matches, sends the models keyed by
 * that player's UUID. Any other entity is ignored.
 */
package com.obretra.bradetix;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public class PlayerLogoutHandler {
   @SubscribeEvent
   public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         if (ModNetworking.isPlayerVersionMatch(player)) {
            ModelSyncManager.sendModelsByUuid(player.getUUID());
         }
      }
   }
}
