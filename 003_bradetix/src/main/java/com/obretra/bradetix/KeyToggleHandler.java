/*
 * Listens to client key input through the Forge event bus and keeps one static toggled flag,
 * shared by the event handler and the public toggle and isToggled methods. A key event syncs the
 * model when one of the checked option keys is down, the flag is off and the player's capability
 * reports the model enabled. It sends a sync packet when PacketSender reports a connection and
 * otherwise syncs the model locally.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class KeyToggleHandler {

    private static boolean toggled = false;

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key key) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // 按下移动键且未切换时，同步模型（已连接则发包，否则本地处理）
        if (isMovementKeyPressed() && player != null) {
            player.getCapability(ModCapabilities.MODEL_CAPABILITY).ifPresent(cap -> {
                PlayerCapability capability = (PlayerCapability) cap;
                if (!toggled) {
                    if (capability.isModelEnabled()) {
                        if (PacketSender.isConnected()) {
                            PacketSender.send(SyncPacketFactory.createSyncPacket());
                        } else {
                            capability.syncModel();
                        }
                    }
                }
            });
        }

        // The flag flips after the sync check, so the key event that switches it still syncs under
        // the old value; getAction() must equal 1.
        if (key.getAction() == 1 && KeyBindings.TOGGLE_KEY.m_90832_(key.getKey(), key.getScanCode())) {
            toggled = !toggled;
        }
    }

    public static boolean isMovementKeyPressed() {
        Options options = Minecraft.m_91087_().f_91066_;
        return options.f_92085_.m_90857_() || options.f_92087_.m_90857_() || options.f_92086_.m_90857_() || options.f_92088_.m_90857_() || options.f_92089_.m_90857_() || options.f_92090_.m_90857_();
    }

    public static void toggle() {
        toggled = !toggled;
    }

    public static boolean isToggled() {
        return toggled;
    }
}
