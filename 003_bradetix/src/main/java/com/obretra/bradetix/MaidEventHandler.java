/*
 * Client-side listener that, on each maid client tick, sends the maid's model variables to the
 * server when the maid passes the check against the local player. It reads the maid's model
 * capability, stops unless a model state exists and asks to sync, copies its name-to-float map
 * into a list of pairs, and sends that list with the bundle key and the maid's m_19879_() value in
 * one message.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.YsmMaidClientTickEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class MaidEventHandler {
    @SubscribeEvent
    public void onMaidClientTick(YsmMaidClientTickEvent event) {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // With no local player, such as before a world is joined, ticks are ignored and nothing is
        // sent.
        if (localPlayer == null) {
            return;
        }
        EntityMaid entityMaid = event.getMaid();
        // Ticks for maids that fail this comparison are ignored.
        if (localPlayer.m_20148_().equals(entityMaid.m_21805_())) {
            syncMaidData(entityMaid);
        }
    }

    private void syncMaidData(EntityMaid maid) {
        maid.getCapability(MaidModelCapabilityProvider.MAID_MODEL_CAP)
            .ifPresent(
                given0 -> {
                    MaidModelData f = (MaidModelData) given0;
                    MaidModelState MaidModel = f.getModelState();
                    if (MaidModel == null) {
                        return;
                    }
                    // This gate keeps the message from going out on every tick; only states that
                    // report a pending sync are sent.
                    if (!MaidModel.shouldSync()) {
                        return;
                    }
                    VariableBundle bundle = MaidModel.getSyncData();
                    // The capacity equals the map size, so the copy loop never grows the list; an
                    // empty map still sends a message with an empty list.
                    List<ReferenceFloatPair<String>> list = Lists.newArrayListWithCapacity(bundle.values.size());
                    for (Map.Entry<String, Float> entry : bundle.values.entrySet()) {
                        list.add(ReferenceFloatPair.of(entry.getKey(), entry.getValue()));
                    }
                    NetworkHandler.sendToServer(
                        new MaidModelSyncMessage(bundle.key, list, maid.m_19879_())
                    );
                }
            );
    }
}
