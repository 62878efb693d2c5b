package com.obretra.bradetix;

/**
 * Server start: the server's per-tick work. Sending changed models to trackers
 * (ModelSyncHelper.tickSync) is registered with the other entity events in
 * ServerInitializer.registerEvents, so nothing more is hooked here.
 */
public final class ServerTickHandler {
    public static void register() {
    }
}
