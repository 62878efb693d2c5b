/*
 * Keeps the server's table of model info and model names, and sends model data to players. Loading
 * and sending go through the native methods. applyLoadResult takes a load result and replaces the
 * shared tables. refreshPlayerModels takes a recipient message and prunes each listed online
 * player's layers and selection. Both usually do their work on the server thread via
 * server.execute. Until any load result arrives, getCurrentSelection returns the client's choice
 * without checking it. Outgoing payloads are wrapped as custom payload packets and sent to a
 * player looked up by UUID.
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

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

public final class ModelSyncManager {

    /**
     * On each successful load this map and modelNames are swapped wholesale rather than edited.
     * getModelInfos hands out whichever map is current at that moment.
     */
    private static Map<String, ModelInfo> modelInfos = Maps.newHashMap();

    private static Set<String> modelNames = Sets.newHashSet();

    /**
     * Volatile because applyLoadResult may set it off the server thread while getCurrentSelection
     * reads it. It becomes true after any load result, including a failed one.
     */
    private static volatile boolean loaded = false;

    public static Path modelDirectory;

    public static Path cacheDirectory;

    public static Optional<ModelInfo> findModelInfo(String name) {
        return Optional.ofNullable(modelInfos.get(name));
    }

    public static Map<String, ModelInfo> getModelInfos() {
        return modelInfos;
    }

    public static Set<String> getModelNames() {
        return modelNames;
    }

    /**
     * Wraps one player as single-element UUID and name arrays for the array-based native overload.
     * The two arrays line up by index.
     */
    public static void sendModelsToPlayer(ServerPlayer player, @Nullable Consumer<RecipientMessage> callback) {
        OooO0o00OoOoOooO0O0oOo0O(new UUID[]{player.getUUID()}, new String[]{player.getGameProfile().getName()}, callback);
    }

    public static native ModelFileHandle OooO0o00OoOoOooO0O0oOo0O(String requestPath, @Nullable String modelType);

    /**
     * The lambda is cast to Consumer so the call resolves to the native overload that takes an
     * Object. Inside the lambda, the load callback runs first, and the send is then queued on the
     * server thread. If no server is running, nothing is sent.
     */
    public static boolean sendModelsToAllPlayers(@Nullable Consumer<ModelLoadContext> loadCallback, @Nullable Consumer<RecipientMessage> sendCallback) {
        // 注册模型加载监听器
        return OooO0o00OoOoOooO0O0oOo0O((Consumer<ModelLoadContext>) loadContext -> {
            // 如果存在加载回调
            if (loadCallback != null) {
                // 执行加载回调
                loadCallback.accept(loadContext);
            }

            // 获取当前服务器实例
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server == null) {
                // 如果服务器不存在，直接返回
                return;
            }

            // 排入服务器进行发送操作
            server.execute(() -> {
                // 获取玩家列表
                Collection<ServerPlayer> players = server.getPlayerList().getPlayers();

                // 执行模型发送逻辑
                OooO0o00OoOoOooO0O0oOo0O(
                        // 筛选匹配版本的玩家并提取UUID列表
                        players.stream().filter(ModNetworking::isPlayerVersionMatch).map(Entity::getUUID).toArray(UUID[]::new),
                        // 筛选匹配版本的玩家并提取玩家名称列表
                        players.stream().filter(ModNetworking::isPlayerVersionMatch).map(player -> player.getGameProfile().getName()).toArray(String[]::new),
                        // 传递发送回调
                        sendCallback
                );
            });
        });
    }

    private static native boolean OooO0o00OoOoOooO0O0oOo0O(@Nullable Object callback);

    private static void applyLoadResult(ModelLoadContext result, @Nullable Object callback) {
        // Unchecked cast: the callback must be a Consumer<ModelLoadContext> or null.
        Consumer<ModelLoadContext> handler = (Consumer<ModelLoadContext>) callback;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Set whether or not the result succeeded. A failed load keeps the previous tables and
        // names.
        loaded = true;
        if (server != null) {
            // With a running server, the tables are updated on the server thread and the handler
            // is passed on through ClientTaskRunner. Without a server, both happen at once on the
            // calling thread.
            server.execute(() -> {
                if (result.isSuccess()) {
                    modelInfos = result.getModelInfos();
                    modelNames = result.getModelNames();
                }
                if (handler != null) {
                    ClientTaskRunner.runOnClient(() -> {
                        handler.accept(result);
                    });
                }
            });
        } else {
            if (result.isSuccess()) {
                modelInfos = result.getModelInfos();
                modelNames = result.getModelNames();
            }
            if (handler != null) {
                handler.accept(result);
            }
        }
    }

    private static native void OooO0o00OoOoOooO0O0oOo0O(UUID[] playerUuids, String[] playerNames, Object callback);

    /**
     * Passes a null payload to the native overload that takes a UUID and a ByteBuffer.
     */
    public static void sendModelsByUuid(UUID playerUuid) {
        // 尝试发送数据包
        OooO0o00OoOoOooO0O0oOo0O(playerUuid, null);
    }

    public static native void OooO0o00OoOoOooO0O0oOo0O(UUID playerUuid, ByteBuffer payload);

    /**
     * Returns false when no server is running, when the player is offline, or when sending throws.
     */
    private static boolean sendPayload(UUID playerUuid, ByteBuffer payload) {
        // 尝试发送数据包
        return trySendPacket(playerUuid, ModNetworking.CHANNEL.createPacket(new ModelPacketBuffer(payload, true), PacketFlow.CLIENTBOUND));
    }

    /**
     * Builds the same clientbound packet as sendPayload, but returns it without sending.
     */
    private static Object decodePayload(ByteBuffer payload) {
        // 创建自定义负载数据包
        return ModNetworking.CHANNEL.createPacket(new ModelPacketBuffer(payload, true), PacketFlow.CLIENTBOUND);
    }

    private static boolean trySendPacket(UUID playerUuid, Object packet) {
        // 获取当前服务器实例
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return false;
        }

        // 根据UUID查找玩家实例
        ServerPlayer player = server.getPlayerList().getPlayer(playerUuid);
        if (player == null) {
            return false;
        }

        try {
            // 发送数据包到玩家
            player.connection.send(new ClientboundCustomPayloadPacket((CustomPacketPayload) packet));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * After loading, an unknown model yields ("default", "default"). A known model whose texture
     * is not listed falls back to the model's default texture if that one is listed, and otherwise
     * to its first texture.
     */
    public static Pair<String, String> getCurrentSelection() {

        String modelName = ClientContext.currentModelName.get();
        String textureName = ClientContext.currentTextureName.get();

        // 贴图名称去除".png"后缀
        if (textureName.toLowerCase().endsWith(".png") && textureName.length() > 4) {
            textureName = textureName.substring(0, textureName.length() - 4);
        }

        if (!loaded) {
            return Pair.of(modelName, textureName);
        }

        ModelInfo modelInfo = modelInfos.get(modelName);
        // 检查模型是否存在
        if (modelInfo == null) {
            return Pair.of("default", "default");
        }

        // 检查当前选中贴图是否在模型可用贴图列表中
        if (!modelInfo.getTextureNames().contains(textureName)) {
            // 贴图不可用时的处理逻辑
            if (modelInfo.getTextureNames().contains(modelInfo.getConfig().getDefaultTexture().getName())) {
                // 使用默认贴图
                textureName = modelInfo.getConfig().getDefaultTexture().getName();
            } else {
                // 使用第一个可用贴图
                textureName = modelInfo.getTextureNames().get(0);
            }
        }

        // 返回模型名和贴图名的组合对象
        return Pair.of(modelName, textureName);
    }

    /**
     * Without a server, the handler runs immediately and no player is checked.
     */
    private static void refreshPlayerModels(RecipientMessage recipientMessage, @Nullable Object callback) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Consumer<RecipientMessage> handler = (Consumer<RecipientMessage>) callback;
        if (server == null) {
            if (handler != null) {
                handler.accept(recipientMessage);
            }
        } else {
            server.execute(() -> {
                for (UUID playerUuid : recipientMessage.getUuids()) {
                    ServerPlayer player = server.getPlayerList().getPlayer(playerUuid);
                    if (player == null) {
                        continue;
                    }
                    ModelSyncRegistry.findPlayerEntry(player).ifPresent(playerEntry ->
                            PlayerModelRegistry.findPlayerModels(player).ifPresent(playerModel -> {

                        // 移除未加载或不在模型名集合中的模型，有变化时同步给玩家
                        if (playerModel.getLayerNames().removeIf(modelName -> !modelInfos.containsKey(modelName) || !modelNames.contains(modelName))) {
                            ModNetworking.sendToPlayer(new ModelSyncPacket(playerModel.getLayerNames()), player);
                        }

                        String modelName = playerEntry.getModelName();
                        // By operator precedence this reads as: the model is unknown, or (the
                        // model is named and not allowed), or the model does not offer the
                        // texture. Any one of these invalidates the entry. The first test also
                        // guards the get call in the third.
                        if (!getModelInfos().containsKey(modelName) || modelNames.contains(modelName) && !playerModel.isAllowed(playerEntry.getModelName())
                                || !modelInfos.get(modelName).getTextureNames().contains(playerEntry.getTextureName())) {
                            playerEntry.invalidate();
                        }
                    }));
                }
                // The handler is invoked once for the message, after its online players are
                // checked.
                if (handler != null) {
                    ClientTaskRunner.runOnClient(() -> {
                        handler.accept(recipientMessage);
                    });
                }
            });
        }
    }
}
