// Stand-in for Fabric API's ServerPlayerEvents: a player's data copied to the new player object on respawn or return from the End.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
    private ServerPlayerEvents() {
    }

    public static final Event<CopyFrom> COPY_FROM = EventFactory.createArrayBacked(CopyFrom.class, listeners -> (oldPlayer, newPlayer, alive) -> {
        for (CopyFrom listener : listeners) {
            listener.copyFromPlayer(oldPlayer, newPlayer, alive);
        }
    });

    @FunctionalInterface
    public interface CopyFrom {
        /** alive is false when the copy follows a death. */
        void copyFromPlayer(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
    }
}
