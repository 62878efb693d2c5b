/*
 * Keeps a screen that another mod hands over through inter-mod messages, then shows it on request.
 * If no screen has arrived, it shows a FallbackScreen built from the client context instead. The
 * shared static field links the two methods. A screen is only captured if the mod-bus message
 * event has already run when openDownloadScreen is called.
 */
package com.obretra.bradetix;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.InterModProcessEvent;

import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
@EventBusSubscriber(modid = "yes_steve_model", bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class DownloadScreenHandler {
    private static final String downloadScreenKey = "DownloadScreen";

    @Nullable
    private static Screen downloadScreen;

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void captureDownloadScreen(InterModProcessEvent event) {
        // Only the first queued message for the namespace is examined; any message queued after it
        // is never read.
        InterModComms.getMessages("yes_steve_model").findFirst().ifPresent(message -> {
            // Because && short-circuits, the supplier is invoked only when the method key matches;
            // a non-Screen result leaves the field unchanged.
            if (downloadScreenKey.equals(message.method()) && (message.messageSupplier().get() instanceof Screen screen)) {
                downloadScreen = screen;
            }
        });
    }

    public static void openDownloadScreen(ClientContext2 context) {
        Minecraft minecraft = context.getMinecraft();

        // The fallback is built lazily, and a new one is created on each call while nothing has
        // been captured.
        minecraft.setScreen(Objects.requireNonNullElseGet(downloadScreen, () -> {
            return new FallbackScreen(context);
        }));
    }
}
