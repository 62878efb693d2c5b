/*
 * Holds a model metadata map and an allowed-name set, both filled from results that come back
 * through native methods, and checks the model choices of players and of the client config against
 * them. addLoadListener registers a callback with native code; when it fires, the result goes to
 * the caller's consumer, and the online players whose version matches are then passed as UUID and
 * name arrays to another native call. applyResult swaps in a valid result, pruneModels strips
 * choices that no longer match, and resolveModelTexture falls back to known files once synced.
 * Work on players runs on the server thread, with callbacks deferred through AnimationScheduler.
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

import net.minecraft.class_1297;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

public final class ModelPaths {
    /**
     * Keyed by model name. applyResult replaces the whole map from a valid result instead of
     * editing it, and getModels hands out this same map reference.
     */
    private static Map<String, ModelMetadata> models = Maps.newHashMap();

    public static Path customDir;

    public static Path authDir;

    /**
     * Names from the last valid result. pruneModels keeps a settings value only if the value is
     * both in this set and a key of models.
     */
    private static Set<String> modelWhitelist = Sets.newHashSet();

    // 是否同步
    private static volatile boolean volatileSynced = false;

    public static Optional<ModelMetadata> find(String modelName) {
        return Optional.ofNullable(models.get(modelName));
    }

    public static Map<String, ModelMetadata> getModels() {
        return models;
    }

    public static Set<String> getAuthModels() {
        return modelWhitelist;
    }

    /**
     * Wraps the one player's UUID and profile name in single-element arrays for the array-based
     * native call, and passes the consumer on unchanged.
     */
    public static void setCurrent(class_3222 serverPlayer, @Nullable Consumer<ModelSyncRequest> modelPacketConsumer) {
        OOooooOO0O0OoO0O0OoooOO0(new UUID[]{serverPlayer.method_5667()}, new String[]{serverPlayer.method_7334().getName()}, modelPacketConsumer);
    }

    public static native StatusInfo OOooooOO0O0OoO0O0OoooOO0(String modelName, @Nullable String textureName);

    /**
     * Returns what the native registration returns. The wrapper first forwards each result to
     * resultCallConsumer, then queues a pass over online players on the server thread, but only if
     * a server exists. Both arrays are built in list order from the same list with the same
     * version filter.
     */
    public static boolean addLoadListener(@Nullable Consumer<ModelLoadResult> resultCallConsumer, @Nullable Consumer<ModelSyncRequest> modelResultConsumer) {
        return OOooooOO0O0OoO0O0OoooOO0((Consumer<ModelLoadResult>) modelPacketResultConsumer -> {
            if (resultCallConsumer != null) {
                resultCallConsumer.accept(modelPacketResultConsumer);
            }
            MinecraftServer minecraftServer = ServerLifecycle.getServer();
            if (minecraftServer != null) {
                minecraftServer.execute(() -> {
                    Collection<class_3222> playerList = minecraftServer.method_3760().method_14571();
                    OOooooOO0O0OoO0O0OoooOO0(playerList.stream().filter(NetworkHandler::playerHasMatchingVersion).map(class_1297::method_5667).toArray(UUID[]::new), playerList.stream().filter(NetworkHandler::playerHasMatchingVersion).map(serverPlayer -> {
                        return serverPlayer.method_7334().getName();
                    }).toArray(String[]::new), modelResultConsumer);
                });
            }
        });
    }

    private static native boolean OOooooOO0O0OoO0O0OoooOO0(@Nullable Object callback);

    /**
     * volatileSynced is set before validity is checked, so even an invalid result makes
     * resolveModelTexture stop returning the raw configured values. The consumer receives valid
     * and invalid results alike.
     */
    private static void applyResult(ModelLoadResult modelPacketResult, @Nullable Object modelResultCallback) {
        Consumer<ModelLoadResult> consumer = (Consumer) modelResultCallback;
        MinecraftServer minecraftServer = ServerLifecycle.getServer();
        volatileSynced = true;
        // With no server, the maps are swapped and the consumer is called at once on the calling
        // thread.
        if (minecraftServer == null) {
            if (!modelPacketResult.isValid()) {
                if (consumer != null) {
                    consumer.accept(modelPacketResult);
                    return;
                }
                return;
            }
            models = modelPacketResult.getEntries();
            modelWhitelist = modelPacketResult.getNames();
            if (consumer != null) {
                consumer.accept(modelPacketResult);
                return;
            }
            return;
        }
        // With a server, the swap happens on the server thread, and the consumer is deferred
        // further through AnimationScheduler so that it runs after the swap.
        minecraftServer.execute(() -> {
            if (modelPacketResult.isValid()) {
                models = modelPacketResult.getEntries();
                modelWhitelist = modelPacketResult.getNames();
            }
            if (consumer != null) {
                AnimationScheduler.schedule(() -> {
                    consumer.accept(modelPacketResult);
                });
            }
        });
    }

    private static native void OOooooOO0O0OoO0O0OoooOO0(UUID[] uuids, String[] names, Object callback);

    // Hands a null buffer to the native side for this player
    public static void removePlayer(UUID uuid) {
        OOooooOO0O0OoO0O0OoooOO0(uuid, null);
    }

    public static native void OOooooOO0O0OoO0O0OoooOO0(UUID uuid, ByteBuffer byteBuffer);

    private static boolean sendBuffer(UUID playerUuid, ByteBuffer buffer) {
        // Builds the packet with the same CHANNEL_HANDLER.toPacket call as decodeData and sends
        // it. The result is false under the same conditions as sendPacket.
        return sendPacket(playerUuid, NetworkHandler.CHANNEL_HANDLER.toPacket(new NetworkBuffer(buffer, true), class_2598.field_11942));
    }

    private static Object decodeData(ByteBuffer buffer) {
        return NetworkHandler.CHANNEL_HANDLER.toPacket(new NetworkBuffer(buffer, true), class_2598.field_11942);
    }

    /**
     * Every failure path returns false instead of throwing: no running server, no player found for
     * the UUID, or any exception from the send.
     */
    private static boolean sendPacket(UUID playerUuid, Object packet) {
        MinecraftServer minecraftServer = ServerLifecycle.getServer();
        if (minecraftServer == null) {
            return false;
        }
        class_3222 serverPlayer = minecraftServer.method_3760().method_14602(playerUuid);
        if (serverPlayer == null) {
            return false;
        }
        try {
            serverPlayer.field_13987.method_14364((class_2596) packet);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * For example, a configured texture "skin.PNG" becomes "skin", while a texture of exactly
     * ".png" is kept because of the length check.
     */
    public static Pair<String, String> resolveModelTexture() {
        String currentModel = ClientConfig.currentModel.get();
        String currentTexture = ClientConfig.currentTexture.get();
        if (currentTexture.toLowerCase().endsWith(".png") && currentTexture.length() > 4) {
            currentTexture = currentTexture.substring(0, currentTexture.length() - 4);
        }
        // Before any result has arrived, the configured pair is returned untouched, even if the
        // model is unknown.
        if (!volatileSynced) {
            return Pair.of(currentModel, currentTexture);
        }
        ModelMetadata modelInfo = models.get(currentModel);
        // An unknown model falls back to the pair "default", "default".
        if (modelInfo == null) {
            return Pair.of("default", "default");
        }
        // A texture missing from the model's files is replaced by the model's default texture if
        // that file is listed, and otherwise by the first listed file.
        if (!modelInfo.getFiles().contains(currentTexture)) {
            if (modelInfo.getFiles().contains(modelInfo.getSettings().getDefaults().getTexture())) {
                currentTexture = modelInfo.getSettings().getDefaults().getTexture();
            } else {
                currentTexture = modelInfo.getFiles().get(0);
            }
        }
        return Pair.of(currentModel, currentTexture);
    }

    /**
     * With no server, the request goes straight to the consumer and nothing is pruned.
     */
    private static void pruneModels(ModelSyncRequest modelPacket, @Nullable Object callback) {
        MinecraftServer minecraftServer = ServerLifecycle.getServer();
        Consumer<ModelSyncRequest> consumer = (Consumer) callback;
        if (minecraftServer == null) {
            if (consumer != null) {
                consumer.accept(modelPacket);
                return;
            }
            return;
        }
        minecraftServer.execute(() -> {
            // Players not found by UUID are skipped. A player who is found is checked only when
            // both getModelInfo and getModelSettings are present.
            for (UUID uuid : modelPacket.getUuids()) {
                class_3222 serverPlayer = minecraftServer.method_3760().method_14602(uuid);
                if (serverPlayer == null) {
                    continue;
                }
                serverPlayer.getModelInfo().ifPresent(playerModelContainer -> {
                    serverPlayer.getModelSettings().ifPresent(modelSettings -> {
                        // Removes each settings value that is missing from models or from
                        // modelWhitelist. The remaining set is resent to the player only when
                        // something was removed.
                        if (modelSettings.getValues().removeIf(s -> {
                            return !models.containsKey(s) || !modelWhitelist.contains(s);
                        })) {
                            NetworkHandler.sendToPlayer(new StringSetPacket2(modelSettings.getValues()), serverPlayer);
                        }
                        String modelName = playerModelContainer.getModelId();
                        // Because && binds tighter than ||, the selection is reset when the model
                        // is unknown, when it is whitelisted but not in the player's settings, or
                        // when its texture is not among the model's files. The first clause
                        // short-circuits, so models.get never returns null here.
                        if (!getModels().containsKey(modelName) || modelWhitelist.contains(modelName) && !modelSettings.contains(playerModelContainer.getModelId()) || !models.get(modelName).getFiles().contains(playerModelContainer.getTextureId())) {
                            playerModelContainer.resetModel();
                        }
                    });
                });
            }
            // Runs once for the request, after its online players are checked.
            if (consumer != null) {
                AnimationScheduler.schedule(() -> {
                    consumer.accept(modelPacket);
                });
            }
        });
    }
}
