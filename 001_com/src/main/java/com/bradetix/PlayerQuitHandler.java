/*
 * On disconnect, if the player's connection passes the channel support check, that player's model
 * entry is removed by UUID.
 */
package com.bradetix;

import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * 当玩家退出游戏时，我们需要清理一些数据
 */
public class PlayerQuitHandler
{
    public static void onPlayerDisconnect(class_3244 handler, MinecraftServer server)
    {
        if(ChannelHandler.isSupported(handler.field_14140))
        {
            PlayerModelManager.removeModel(handler.field_14140.method_5667());
        }
    }

}
