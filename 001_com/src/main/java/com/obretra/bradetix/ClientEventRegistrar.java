/*
 * Registers the client-side hooks in one fixed order: the sixteen ClientModule classes first, then
 * Fabric entity, lifecycle, tick and connection callbacks, then a global network receiver and a
 * texture resolver. Last comes a native check that aborts startup if client setup reported an
 * error. registerAll is the public entry point, and it should run once, since each Fabric register
 * call adds its listener again.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class ClientEventRegistrar {
    public static void registerAll() {
        ClientModule1.register();
        ClientModule2.register();
        ClientModule3.register();
        ClientModule4.register();
        ClientModule5.register();
        ClientModule6.register();
        ClientModule7.register();
        ClientModule8.register();
        ClientModule9.register();
        ClientModule10.register();
        ClientModule11.register();
        ClientModule12.register();
        ClientModule13.register();
        ClientModule14.register();
        ClientModule15.register();
        ClientModule16.register();
        registerNetworking();
        // The failure check runs after every registration, so a thrown exception stops startup
        // with all the hooks already in place.
        checkInitFailure();
    }

    private static void registerNetworking() {
        // ENTITY_LOAD gets two listeners, EntityLoadHandler here and ConnectionHandler below, and
        // Fabric calls them in the order they were registered.
        ClientEntityEvents.ENTITY_LOAD.register(EntityLoadHandler::onEntityLoad);
        // ClientBootstrap.init waits for CLIENT_STARTED, so its managers stay null during earlier
        // hooks.
        ClientLifecycleEvents.CLIENT_STARTED.register(ClientBootstrap::init);

        ClientTickEvents.END_CLIENT_TICK.register(EndTickHandler1::onEndTick);
        ClientTickEvents.END_CLIENT_TICK.register(EndTickHandler2::onEndTick);

        ClientEntityEvents.ENTITY_LOAD.register(ConnectionHandler::onEntityLoad);
        ClientPlayConnectionEvents.DISCONNECT.register(ConnectionHandler::onDisconnect);

        // Packets on the SYNC channel go to ModelNetworking.SYNC.handle with the client's
        // field_1724, the handler's method_2872() result and the raw buffer, marked
        // PLAY_TO_CLIENT.
        ClientPlayNetworking.registerGlobalReceiver(ModelNetworking.SYNC.channel(), (client, handler, buf, responseSender) ->
                ModelNetworking.SYNC.handle(client.field_1724, handler.method_2872(), buf, NetworkDirection.PLAY_TO_CLIENT));

        // resolveTexture may set a texture, but it always returns PASS.
        TextureContext.RESOLVE.register(SkinTextureResolver::resolveTexture);
    }

    // The native side returns an error text when client setup failed, or null
    private static void checkInitFailure() {
        // The value is cast to class_2561 before the null test, so a non-null result of another
        // type throws ClassCastException instead of the RuntimeException below.
        class_2561 error = (class_2561) o0OOOOOoO0OOOOo0ooO0O000();
        if (error != null) {
            throw new RuntimeException("YSM Client Initialization Failed: " + error.method_10858(256));
        }
    }

    /**
     * Its body lives in native code, and the Java side only declares it and casts its result in
     * checkInitFailure.
     */
    public static native Object o0OOOOOoO0OOOOo0ooO0O000();
}
