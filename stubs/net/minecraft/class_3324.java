// Stand-in for Minecraft's server player manager (intermediary class_3324).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public void addPlayer(class_3222 player) {
        players.add(player);
        player.method_37908().addEntity(player);
    }

    /**
     * Only drops the player from the list; the entity that addPlayer put into its world stays
     * there.
     */
    public void removePlayer(class_3222 player) {
        players.remove(player);
    }

    // getPlayerList
    public List<class_3222> method_14571() {
        return players;
    }

    // getPlayer(uuid)
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    // getPlayer(name)
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_5820().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    // sendToAll
    public void method_14581(class_2596<?> packet) {
        for (class_3222 player : players) {
            if (player.field_13987 != null) player.field_13987.method_14364(packet);
        }
    }
}
