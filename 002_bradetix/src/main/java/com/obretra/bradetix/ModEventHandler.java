/*
 * Handles mod-bus lifecycle events. Common setup queues packet registration and maid-listener
 * registration, then runs a native initialization check. Payload registration declares one
 * optional bidirectional channel handled on the main thread. A failed check throws, which aborts
 * setup; success installs a shutdown hook that calls the second native method.
 */
package com.obretra.bradetix;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public final class ModEventHandler {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(ModNetworking::registerPackets);
        event.enqueueWork(EntityMessageRouter::register);
        // Runs at once, before the work queued above, which enqueueWork defers.
        checkInitialization();
    }

    @SubscribeEvent
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // optional() lets a peer without this channel still connect; the version string is
        // compared between the two sides.
        event.registrar("2.4.0").optional().executesOn(HandlerThread.MAIN).playBidirectional(ModNetworking.CHANNEL.type(), ModNetworking.CHANNEL, ModNetworking.CHANNEL);
    }

    // Returns a Component describing the failure, or null when native initialization succeeded
    private static native Object oO000O0o0OooO0O0OooooO0O();

    private static native void OooO00OoO0OOO00oOOoO0Ooo();

    private static void checkInitialization() {
        Object initError = oO000O0o0OooO0O0OooooO0O();
        if (initError != null) {
            // getString(256) keeps at most 256 characters of the error text.
            String errorMsg = ((Component) initError).getString(256);
            throw new RuntimeException("YSM Initialization Failed: " + errorMsg);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(ModEventHandler::OooO00OoO0OOO00oOOoO0Ooo));
    }
}
