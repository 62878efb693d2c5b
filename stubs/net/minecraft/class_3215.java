// Stand-in for Minecraft's server chunk manager (intermediary class_3215): every player of the world counts as near.
package net.minecraft;

public class class_3215 {
    private final class_3218 world;

    public class_3215(class_3218 world) {
        this.world = world;
    }

    // sendToNearbyPlayers: the players of the world, the entity itself included
    public void method_18751(class_1297 entity, class_2596<?> packet) {
        send(entity, packet, true);
    }

    // sendToOtherNearbyPlayers: the players of the world but the entity
    public void method_18754(class_1297 entity, class_2596<?> packet) {
        send(entity, packet, false);
    }

    private void send(class_1297 entity, class_2596<?> packet, boolean self) {
        for (class_3222 player : world.method_8503().method_3760().method_14571()) {
            if (player.method_37908() == world && (self || player != entity) && player.field_13987 != null) {
                player.field_13987.method_14364(packet);
            }
        }
    }
}
