/*
 * Holds the server's current model and texture tables and moves sync results between native
 * routines, the server thread and the network. The public entry points syncAll and syncPlayer hand
 * their work to native overloads of oooOoo00o0oO00oo00Ooo0oo and pass Java callbacks as plain
 * Objects. onSynced swaps in new tables, and syncPlayers checks each online player's capabilities
 * against them. When a server is running, swaps and player lookups are posted to it with
 * server.execute, and user callbacks are then passed to MainThreadExecutor.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

public final class ModelSyncManager {

    public static Path modelPath;

    public static Path texturePath;

    private static Map<String, ServerModelEntry> models = Maps.newHashMap();

    private static Set<String> textures = Sets.newHashSet();

    /**
     * Stays false until the first sync result arrives, and is volatile so that getSelection sees a
     * write from whichever thread runs onSynced.
     */
    private static volatile boolean synced = false;

    public ModelSyncManager() {
    }

    public static Optional<ServerModelEntry> getModel(String key) {
        return Optional.ofNullable(models.get(key));
    }

    public static Map<String, ServerModelEntry> getModels() {
        return models;
    }

    public static Set<String> getTextures() {
        return textures;
    }

    public static void syncPlayer(ServerPlayer player, @Nullable Consumer<PlayerSyncRequest> callback) {
        oooOoo00o0oO00oo00Ooo0oo(new UUID[]{player.m_20148_()}, new String[]{player.m_36316_().getName()}, callback);
    }

    private static native boolean oooOoo00o0oO00oo00Ooo0oo(@Nullable Object listener);

    public static native ModelTexture oooOoo00o0oO00oo00Ooo0oo(String modelId, @Nullable String textureName);

    public static boolean syncAll(@Nullable Consumer<ExpressionResult> callback, @Nullable Consumer<PlayerSyncRequest> playerSyncRequestConsumer) {
        // The cast gives the lambda a target type matching the one-argument native overload; the
        // lambda runs the caller's callback first, then queues a sync of the online players.
        return oooOoo00o0oO00oo00Ooo0oo((Consumer<ExpressionResult>) consequence -> {
            if (callback != null) {
                callback.accept(consequence);
            }
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server == null) {
                return;
            }
            server.execute(() -> {
                Collection<ServerPlayer> players = server.m_6846_().m_11314_();
                // Both arrays filter the same player collection in the same order, so the id and
                // name at each index belong to one player, and players failing hasMatchingVersion
                // are left out of both.
                oooOoo00o0oO00oo00Ooo0oo(players.stream().filter(NetworkHandler::hasMatchingVersion).map(Entity::m_20148_).toArray(UUID[]::new), players.stream().filter(NetworkHandler::hasMatchingVersion).map(player -> player.m_36316_().getName()).toArray(String[]::new), playerSyncRequestConsumer);
            });
        });
    }

    private static void onSynced(ExpressionResult consequence, @Nullable Object callback) {
        Consumer<ExpressionResult> resultCallback = (Consumer<ExpressionResult>) callback;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // The flag is raised for every result, even one whose tables are not applied because
        // isVisible is false.
        synced = true;
        if (server != null) {
            server.execute(() -> {
                // Without a visible result the previous tables stay in place, and the swap runs on
                // the server thread so both maps change within one task there.
                if (consequence.isVisible()) {
                    models = consequence.getVariables();
                    textures = consequence.getNames();
                }
                if (resultCallback == null) {
                    return;
                }
                MainThreadExecutor.execute(() -> resultCallback.accept(consequence));
            });
            return;
        }
        if (consequence.isVisible()) {
            models = consequence.getVariables();
            textures = consequence.getNames();
        }
        if (resultCallback != null) {
            resultCallback.accept(consequence);
        }
    }

    private static native void oooOoo00o0oO00oo00Ooo0oo(UUID[] ids, String[] playerNames, @Nullable Object callback);

    public static void syncPlayer(UUID id) {
        oooOoo00o0oO00oo00Ooo0oo(id, null);
    }

    public static native void oooOoo00o0oO00oo00Ooo0oo(UUID id, @Nullable ByteBuffer buffer);

    private static boolean sendModelPacket(UUID id, ByteBuffer buffer) {
        return sendPacketTo(id, NetworkHandler.NETWORK_CHANNEL.toVanillaPacket(new ModelPacket(buffer), NetworkDirection.PLAY_TO_CLIENT));
    }

    private static Object toPacket(ByteBuffer buffer) {
        return NetworkHandler.NETWORK_CHANNEL.toVanillaPacket(new ModelPacket(buffer), NetworkDirection.PLAY_TO_CLIENT);
    }

    /**
     * Returns false when no server is running, when the id has no online player, or when handing
     * the packet on throws; only a completed send returns true.
     */
    private static boolean sendPacketTo(UUID id, Object packet) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return false;
        }
        ServerPlayer player = server.m_6846_().m_11259_(id);
        if (player == null) {
            return false;
        }
        try {
            player.f_8906_.m_9829_((Packet) packet);
            return true;
        } catch (Exception error) {
            return false;
        }
    }

    public static Pair<String, String> getSelection() {
        String n = RenderContext.currentModel.get();
        String t = RenderContext.currentTexture.get();
        // Drops a .png suffix in any letter case, so Red.PNG becomes Red, while a bare .png has
        // length 4 and is kept as it is.
        if (t.toLowerCase().endsWith(".png") && t.length() > 4) {
            t = t.substring(0, t.length() - 4);
        }
        // Before the first sync there are no tables to check against, so the local choice is
        // returned unvalidated.
        if (!synced) {
            return Pair.of(n, t);
        }
        ServerModelEntry model = models.get(n);
        if (model == null) {
            return Pair.of("default", "default");
        }
        // An unlisted texture falls back to the model's default texture when the model lists it,
        // and otherwise to the first listed one; blue on a model with [red, green] and default
        // green yields green.
        if (!model.getTextures().contains(t)) {
            if (model.getTextures().contains(model.getInfo().getDefaults().getTexture())) {
                t = model.getInfo().getDefaults().getTexture();
            } else {
                t = model.getTextures().get(0);
            }
        }
        return Pair.of(n, t);
    }

    private static void syncPlayers(PlayerSyncRequest request, @Nullable Object callback) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Consumer<PlayerSyncRequest> requestCallback = (Consumer<PlayerSyncRequest>) callback;
        if (server == null) {
            if (requestCallback != null) {
                requestCallback.accept(request);
            }
            return;
        }
        server.execute(() -> {
            for (UUID playerUuid : request.getUuids()) {
                ServerPlayer player = server.m_6846_().m_11259_(playerUuid);
                if (player == null) {
                    continue;
                }
                player.getCapability(ModelRequestCapability.capability).ifPresent(cap -> {
                    ModelRequest modelRequest = (ModelRequest) cap;
                    player.getCapability(ModelDataProvider.capability).ifPresent(data -> {
                        PlayerModelData modelData = (PlayerModelData) data;
                        // An unlocked entry is kept only if its name is both a model key and in
                        // the texture set, and the list is re-sent only when something was
                        // removed.
                        if (modelData.getUnlockedModels().removeIf(name -> !models.containsKey(name) || !textures.contains(name))) {
                            NetworkHandler.sendToPlayer(new ModelListPacket(modelData.getUnlockedModels()), player);
                        }
                        String modelName = modelRequest.getModelName();
                        // The request is applied when the model is unknown, when its name is in
                        // the texture set but the player lacks it, or when its texture is not the
                        // model's; the first test short-circuits, so models.get below is never
                        // null.
                        if (!getModels().containsKey(modelName) ||
                            (textures.contains(modelName) && !modelData.hasModel(modelRequest.getModelName())) ||
                            !models.get(modelName).getTextures().contains(modelRequest.getTextureName())) {
                            modelRequest.apply();
                        }
                    });
                });
            }
            // Runs once for the request, after its online players are checked.
            if (requestCallback != null) {
                MainThreadExecutor.execute(() -> requestCallback.accept(request));
            }
        });
    }
}
