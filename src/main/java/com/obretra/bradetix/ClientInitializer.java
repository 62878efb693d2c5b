/*
 * Runs all client-side setup in one fixed sequence. It covers commands, packets, detection of
 * optional mods, items, rendering, config, key bindings and event hooks. Last comes a native check
 * that aborts startup with an exception if it reports an error. Every step is a static call with
 * no return value, so failures inside a step surface only as exceptions thrown out of init.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class ClientInitializer {
    public static void init() {
        CommandInit.init();
        NetworkHandler.registerPackets();
        FirstPersonCompat.init();
        ItemInit.init();
        IrisCompat.initCompat();
        RenderInit.init();
        CosmeticArmorCompat.init();
        ElytraSlotCompat.detect();
        HeldItemSwap.init();
        CuriosCompat.init();
        // Carry-on variables are registered against the shared config builder only when the loader
        // reports a mod with that id.
        if (FabricLoader.getInstance().isModLoaded("carryon")) {
            CarryOnVariables.register(ConfigBuilder.INSTANCE);
        }
        ParcoolHelper.initialize();
        SlashBladeHelper.init();
        ConfigInit.init();
        AmecsCompat.detectAmecs();
        MkbCompat.detectMkb();
        KeyBindingInitializer.registerKeyBindings();
        registerEvents();
        // The native check runs last, after every subsystem and handler has been registered.
        checkInitError();
    }

    private static void registerEvents() {
        // ENTITY_LOAD gets two separate listeners, and listeners run in registration order, so
        // onEntityJoin runs before onEntityLoad.
        ClientEntityEvents.ENTITY_LOAD.register(EntityLoadHandler::onEntityJoin);
        ClientLifecycleEvents.CLIENT_STARTED.register(ModelRenderers::initialize);
        // END_CLIENT_TICK likewise has two listeners, with the end-tick handler running before the
        // speed tracker each tick.
        ClientTickEvents.END_CLIENT_TICK.register(EndTickHandler::onEndTick);
        ClientTickEvents.END_CLIENT_TICK.register(PlayerSpeedTracker::tick);
        ClientEntityEvents.ENTITY_LOAD.register(EntityEventHandler::onEntityLoad);
        ClientPlayConnectionEvents.DISCONNECT.register(EntityEventHandler::onDisconnect);
        // The same handler object supplies the payload type and also acts as the global receiver
        // for it.
        ClientPlayNetworking.registerGlobalReceiver(
                NetworkHandler.CHANNEL_HANDLER.getPayloadType(),
                NetworkHandler.CHANNEL_HANDLER
        );
        PlayerRenderContext.specialPlayerRenderEvent.register(SteveAlexSkinHandler::applyDefaultSkin);
    }

    // The native check returns an error text component, or null when initialization succeeded
    private static void checkInitError() {
        class_2561 error = (class_2561) OooOoOo0oOoO0ooOOooo00Oo();
        if (error != null) {
            // The error component is turned into a string capped at 256 characters before it goes
            // into the exception message.
            throw new RuntimeException("YSM Client Initialization Failed: " + error.method_10858(256));
        }
    }

    /**
     * Declared native, so its body comes from a loaded library; the caller casts the result to a
     * text component.
     */
    public static native Object OooOoOo0oOoO0ooOOooo00Oo();
}
