/*
 * Runs the server-side startup sequence. It calls the native loader first, then registers packets
 * and commands, loads resources and runs the native startup check. After that it initialises the
 * sync and network handlers and attaches the model-sync, join, quit, lifecycle and payload
 * handlers to Fabric events. A resource IOException or a non-null native check result is rethrown
 * unchecked, which aborts startup partway.
 */
package com.bradetix;

import com.obretra.bradetix.*;
import com.obretra.bradetix.mixin.ServerGameConnectionAccessor;

import java.io.IOException;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;

public class ServerInitializer {
    public static void init() {
        NativeLoader.load();

        NetworkHandler.registerPackets();
        CommandRegistrar.register();

        try {
            ResourceLoader.load();
        } catch (IOException e) {
            // Wrapping lets init declare no checked exception, and startup still fails instead of
            // continuing without resources.
            throw new RuntimeException(e);
        }

        // The check runs before any event listener is registered, so a failure leaves no handlers
        // attached.
        registerShutdownHook();
        ModelSyncHandler.init();
        NetworkHandler.init();
        ServerTickHandler.register();

        registerEvents();
    }

    private static void registerEvents() {
        ServerEntityEvents.ENTITY_LOAD.register(ModelSyncHelper::syncOnLoad);
        ServerPlayerEvents.COPY_FROM.register(ModelSyncHelper::copyState);
        EntityTrackingEvents.START_TRACKING.register(ModelSyncHelper::syncToTracker);
        ServerTickEvents.END_SERVER_TICK.register(ModelSyncHelper::tickSync);

        ServerPlayConnectionEvents.JOIN.register(PlayerJoinHandler::onPlayerJoin);
        ServerPlayConnectionEvents.DISCONNECT.register(PlayerQuitHandler::onPlayerDisconnect);

        ServerLifecycleEvents.SERVER_STARTING.register(ServerLifecycle::onServerStart);
        ServerLifecycleEvents.SERVER_STOPPED.register(ServerLifecycle::onServerStop);
        // The same handler object supplies the payload type and receives the payloads.
        ServerPlayNetworking.registerGlobalReceiver(NetworkHandler.CHANNEL_HANDLER.getPayloadType(),
                NetworkHandler.CHANNEL_HANDLER);
    }

    // Fails startup when the native check reports an error, otherwise registers the native shutdown hook
    private static void registerShutdownHook() {

        // A null result means the check passed. Any other value is cast, and its text from
        // method_10858(256) becomes the exception message.
        class_2561 fail = (class_2561) Ooo0OoOOoOoOo0OOoOo0oo0o();

        if (fail != null) {
            throw new RuntimeException("YSM Initialization Failed: " + fail.method_10858(256));
        }
        // The second native method runs on its own thread when the JVM shuts down, and is
        // registered only when the check passed.
        Runtime.getRuntime().addShutdownHook(new Thread(ServerInitializer::o0oOO00o0O0O0oOOoOoooo0o));
    }

    private static native Object Ooo0OoOOoOoOo0OOoOo0oo0o();

    private static native void o0oOO00o0O0O0oOOoOoooo0o();

}
