/*
 * Client-only key handling. It defines one key mapping with an ALT modifier that is active only in
 * game. On each key input it opens one of two model screens, chosen by a config flag.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed only on the client distribution, so this class is not hooked into dedicated server
 * events.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "yes_steve_model")
public class KeyBindHandler {
    // 模型选择屏幕快捷键绑定定义
    public static final KeyMapping playerModelKey = new KeyMapping(
            "key.yes_steve_model.player_model.desc",
            KeyConflictContext.IN_GAME,
            KeyModifier.ALT,
            InputConstants.Type.KEYSYM,
            89,
            "key.category.yes_steve_model"
    );

    /**
     * 按键输入
     * @param key 按键事件
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key key) {
        // Runs on every key event, but only acts when playerModelKey.m_90857_() returns true.
        if (playerModelKey.m_90857_()) {
            // When useModelSelectScreen is true, ModelSelectScreen opens; otherwise
            // PlayerModelScreen opens.
            if ((Boolean) ModelConfig.useModelSelectScreen.get()) {
                Minecraft.m_91087_().m_91152_(new ModelSelectScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PlayerModelScreen());
            }
        }
    }
}
