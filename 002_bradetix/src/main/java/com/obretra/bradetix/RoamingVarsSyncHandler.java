/*
 * Client-only event handler. When a remote struct update arrives for a maid, it copies the event's
 * roaming variables into that maid's data attachment. Maids without an attachment are ignored.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.UpdateRemoteStructEvent;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class RoamingVarsSyncHandler {
    @SubscribeEvent
    public void onUpdateRemoteStruct(UpdateRemoteStructEvent updateRemoteStructEvent) {
        MaidDataAttachment.fromMaid(updateRemoteStructEvent.getMaid()).ifPresent(maidDataAttachment -> {
            maidDataAttachment.applyRoamingVars(updateRemoteStructEvent.getRoamingVars());
        });
    }
}
