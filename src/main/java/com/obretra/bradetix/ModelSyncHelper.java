/*
 * Event hooks that attach the mod's data to new entities and push each player's and arrow's model
 * state to clients through NetworkHandler. A player's state is sent only when the player's client
 * version matches or the state reports its model as allowed. tickSync sends dirty states to nearby
 * players each tick and then clears the flag. syncToTracker covers a player who starts tracking an
 * entity, and syncPlayerModel sends the player their own state together with their authorised and
 * starred model lists.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_742;
import net.minecraft.server.MinecraftServer;

/**
 * Event handler.
 * 事件处理器.
 */
public final class ModelSyncHelper {

    /**
     * Attach custom data to entity.
     * 为实体挂载自定义数据.
     *
     * @param event Entity construct event. 实体构造事件.
     */
    public static void postEntityInit(EntityContext2 event) {
        // Every player gets the model id and starred models; server players also get the
        // authorised list, and client players get the render-side model.
        if (event.getEntity() instanceof class_1657) {
            event.attach(new ModelIdComponent());
            event.attach(new StarModelsAttachment());
            if (event.getEntity() instanceof class_3222) {
                event.attach(new ServerPlayerComponent());
            } else if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT && event.getEntity() instanceof class_742) {
               event.attach(new GeoModelProvider((class_742) event.getEntity()));
            }
        } else if (event.getEntity() instanceof class_1665) {
            // The world's client flag decides whether an arrow gets the render-side model or the
            // synced model data.
            if (event.getEntity().method_37908().method_8608()) {
                event.attach(new ArrowModelProvider2((class_1665) event.getEntity()));
            } else {
                event.attach(new ArrowModelProvider());
            }
        }
    }

    /**
     * Copy player model state parameters during clone.
     * 重生时拷贝玩家模型状态参数.
     *
     * @param oldPlayer old player object. 旧的玩家对象.
     * @param newPlayer new player object. 新的玩家对象.
     * @param death     whether it is death. 是否为死亡导致的克隆.
     */
    public static void copyState(class_3222 oldPlayer, class_3222 newPlayer, boolean death) {
        ComponentRegistry.copyState(oldPlayer, newPlayer);
    }

    public static void syncOnLoad(class_1297 entity, class_3218 world) {
        if (entity instanceof class_3222) {
            // On load the state is sent without a forced reset.
            syncPlayerModel((class_3222) entity, false);
        }
    }

    public static void syncToTracker(class_1297 entity, class_3222 tracker) {
        if (entity instanceof class_3222) {
            class_3222 player = (class_3222) entity;
            player.getModelState().ifPresent(modelState -> {
                // The same gate as tickSync: a matching client version or an allowed model.
                if (NetworkHandler.playerHasMatchingVersion(player) || modelState.isModelAllowed()) {
                    ModelPartPacket packet = new ModelPartPacket(player.method_5628(), modelState);
                    NetworkHandler.CHANNEL_HANDLER.sendToPlayer(tracker, packet);
                }
            });
        } else if (entity instanceof class_1665) {
            entity.getProjectileModel().ifPresent(projectileModelState -> {
                // An arrow whose state isn't initialized is not sent, so the tracker sees nothing
                // for it until later.
                if (projectileModelState.isInitialized()) {
                    NetworkHandler.CHANNEL_HANDLER.sendToPlayer(tracker, new ModelSyncPacket2(entity.method_5628(), projectileModelState));
                }
            });
        }

    }

    public static void tickSync(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            player.getModelState().ifPresent(modelState -> {
                if (NetworkHandler.playerHasMatchingVersion(player) || modelState.isModelAllowed()) {
                    if (modelState.isDirty()) {
                        ModelPartPacket packet = new ModelPartPacket(player.method_5628(), modelState);
                        // This return only leaves the lambda for this player; the dirty flag stays
                        // set, so the state is tried again on the next tick.
                        if (player.method_5682() == null) {
                            return;
                        }
                        NetworkHandler.CHANNEL_HANDLER.sendToNearbyPlayers(player, packet);
                        // The flag is cleared only after the packet has gone out.
                        modelState.setDirty(false);
                    }
                }
            });
        }
    }

    public static void onArrowShotByPlayer(class_1665 projectile, class_3222 target) {
        target.getModelState().ifPresent(modelState -> {
            if (NetworkHandler.playerHasMatchingVersion(target) || modelState.isModelAllowed()) {
                projectile.getProjectileModel().ifPresent(projectileModelState -> {
                    // The arrow takes the shooter's current model id and is sent to every player
                    // tracking it.
                    projectileModelState.setOwnerModelId(modelState.getModelId());
                    NetworkHandler.CHANNEL_HANDLER.sendToTrackingEntity(projectile, new ModelSyncPacket2(projectile.method_5628(), projectileModelState));
                });
            }

        });
    }

    public static void syncPlayerModel(class_3222 player, boolean reset) {
        player.getModelState().ifPresent(modelState -> {
            if (NetworkHandler.playerHasMatchingVersion(player) || modelState.isModelAllowed()) {
                // When resetting, no state packet is sent from here; otherwise the current state
                // goes to this player alone.
                if (reset || modelState.needsReset()) {
                    modelState.reset();
                } else {
                    NetworkHandler.sendToPlayer(new ModelPartPacket(player.method_5628(), modelState), player);
                }
                // Both lists are sent in either branch, whether or not the state was reset.
                player.getModelListData().ifPresent(holder -> {
                    NetworkHandler.sendToPlayer(new StringSetPacket2(holder.getValues()), player);
                });
                player.getAnimationStateData().ifPresent(holder -> {
                    NetworkHandler.sendToPlayer(new StringSetPacket(holder.getValues()), player);
                });
            }

        });
    }

}
