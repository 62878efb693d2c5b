/*
 * Carries a version string. On the server, handle records it for the connection and restarts
 * syncing only if recording succeeds and the version matches. The sync state is marked unsynced
 * and cleared before the player's model, tags and models are resent, so the resend starts from an
 * empty state.
 */
package com.obretra.bradetix;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

public class VersionPacket {

    private final String version;

    public VersionPacket() {
        // The no-argument constructor sends this side's fixed version string.
        this("2.4.0");
    }

    public VersionPacket(String version) {
        this.version = version;
    }

    public static VersionPacket decode(FriendlyByteBuf buffer) {
        return new VersionPacket(buffer.readUtf());
    }

    public static void encode(VersionPacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.version);
    }

    public static void handle(VersionPacket packet, @NotNull ServerPlayer player, @NotNull Connection connection) {
        // If either check fails, handling ends and nothing is sent or cleared.
        if (!ModelNetworking.trySetChannelVersion(connection, packet.version) || !ModelNetworking.isChannelVersionMatch(connection)) {
            return;
        }
        // This runs before the sends below, so entries recorded earlier do not survive the resync.
        ModelSyncRegistry.getSyncState(player).ifPresent(syncState -> {
            syncState.setSynced(false);
            syncState.clear();
        });
        PlayerModelHolder.getHolder(player).ifPresent(holder -> ModelNetworking.sendToPlayer(new SyncModelPacket(holder.getValue()), player));
        PlayerTagData.fromPlayer(player).ifPresent(tagData -> ModelNetworking.sendToPlayer(new SyncTagsPacket(tagData.getTags()), player));
        ModelSyncManager.sendModelsToPlayer(player, null);
    }
}
