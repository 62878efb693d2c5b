package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2535;
import net.minecraft.class_2598;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The model screen and the extra-animation screen opened from their keys and clicked through the
 * stand-in client of an integrated server's host player, and a slot key's animation played on it.
 */
class ModelScreenTest {
    @TempDir
    static Path config;
    private static final MinecraftServer server = new MinecraftServer();
    private static final List<class_8710> toServer = new ArrayList<>();
    private static final class_310 client = class_310.method_1551();
    private static class_3222 player;
    /**
     * Game time in milliseconds. It only ever grows, so each call of playing() is one tick later
     * than the one before.
     */
    private static long clock;

    @BeforeAll
    static void start() throws Exception {
        FabricLoader.getInstance().setConfigDir(config);
        // The model folders the server lists: "secret" in auth/ needs a grant; wine_fox states its slots, a part and an
        // animation.
        for (String folder : List.of("custom/wine_fox", "auth/secret")) {
            // These image files are empty. The texture id the tests use, "blue", is the file name
            // without its extension.
            Files.write(Files.createDirectories(config.resolve(BradeTix.MOD_ID + "/" + folder)).resolve("blue.png"), new byte[0]);
        }
        Path fox = config.resolve(BradeTix.MOD_ID + "/custom/wine_fox");
        // Each line is a slot, counted from 0. "#dance" opens the part named dance, "Wave=wave"
        // plays the animation "wave", and "#return" stops it.
        Files.writeString(fox.resolve("slots.txt"), "#dance\nWave=wave\n#return\n");
        Files.writeString(fox.resolve("dance.part"), "Spin=spin\n");
        // An empty file, yet slot 1 plays "wave" below.
        Files.write(fox.resolve("wave.animation"), new byte[0]);
        BradeTix mod = new BradeTix();
        mod.onInitialize();
        mod.onInitializeClient();
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        // The host player joins; its client player stands in the client world.
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Player");
        player = new class_3222(server, server.method_30002(), profile);
        class_3244 handler = new class_3244(server, new class_2535(class_2598.field_11941), player);
        server.method_3760().addPlayer(player);
        LocalNetwork.setHostPlayer(player);
        client.field_1687 = new class_638(class_2960.method_60656("overworld"));
        client.field_1724 = new class_746(client, client.field_1687, new class_634(new class_2535(class_2598.field_11942)), profile);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(player), server);
        client.field_1724.method_5838(player.method_5628());
        client.field_1687.addEntity(client.field_1724);
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(client.field_1724, client.field_1687);
        // The control a decoded model's part holds, which a folder has none of.
        ClientModelRegistry.getModel("wine_fox").orElseThrow().getSource().getDefinition().getParts()
                .put("dance", new ModelDataEntry("dance", "", "", new QuadString[]{new RangeVariable("v.speed", "Speed", "", 0, 0, 2)}));
        // Only client-to-server payloads are kept. The slider test clears the list first, so its
        // payload is at index 0.
        LocalNetwork.addObserver((direction, payload, handled) -> {
            if (direction == LocalNetwork.Direction.TO_SERVER) {
                toServer.add(payload);
            }
        });
    }

    /**
     * Takes the first widget whose text, or whose class's simple name, matches; it throws if there
     * is none. Clicks 1 px inside its top-left corner with button 0.
     */
    private static void click(String widget) {
        class_339 target = client.field_1755.method_25396().stream().filter(w -> w.method_25369().getString().equals(widget)
                || w.getClass().getSimpleName().equals(widget)).findFirst().orElseThrow();
        client.field_1755.method_25402(target.method_46426() + 1, target.method_46427() + 1, 0);
    }

    /**
     * The animation of the player's controller of the chosen animation, animated one game tick later.
     */
    private static String playing() {
        // 50 ms is one game tick at 20 ticks per second.
        client.method_60646().set(clock += 50, 0);
        ConditionTarget animator = client.field_1724.getAnimationPlayer().orElseThrow();
        animator.forceAnimation(0);
        return animator.getState().getEvents().stream()
                .filter(controller -> controller.getName().equals(AnimationKeys.CAP)).findFirst().orElseThrow().getCurrentAnimationName();
    }

    /**
     * query.anim_time of the player's model, animated one game tick later.
     */
    private static double animTime() throws Exception {
        // A one-element array, so the listener lambda can store the value it reports.
        String[] time = new String[1];
        client.field_1724.getAnimationPlayer().orElseThrow().setAnimationListener(CommandParser.parse("query.anim_time"), t -> time[0] = t);
        playing();
        // The listener hands the value over as a string.
        return Double.parseDouble(time[0]);
    }

    private static String modelOnServer() {
        return player.getModelState().orElseThrow().getModelId();
    }

    @Test
    void theModelKeyOpensTheCardsAndACardBecomesThePlayersModel() {
        // Y: with no key-binding mod loaded the binding is built without its Alt modifier.
        client.method_1507(null);
        ModelKeyHandler.playerModelKey.press();
        // The model key opens ExcludedScreen rather than any other screen.
        class_437 screen = assertInstanceOf(ExcludedScreen.class, client.field_1755);
        // One card per model of the client store: default, secret and wine_fox.
        assertEquals(3, screen.method_25396().stream().filter(ModelPreviewButton.class::isInstance).count());

        // The click changes the server's state at once, with no tick. "blue" is the folder's only
        // image, so it becomes the texture.
        click("wine_fox");
        assertEquals("wine_fox", modelOnServer());
        assertEquals("blue", player.getModelState().orElseThrow().getTextureId());
        // The star stars and unstars the current model.
        click("YsmIconButton");
        assertTrue(player.getFavoriteModels().orElseThrow().contains("wine_fox"));
        // A second click on the same star removes the model from the starred set.
        click("YsmIconButton");
        assertTrue(player.getFavoriteModels().orElseThrow().getValues().isEmpty());

        // A model that needs a grant the player lacks is refused.
        click("secret");
        // The refusal does not leave wine_fox in place: the server falls back to the default
        // model.
        assertEquals(ModelData2.DEFAULT, modelOnServer());
    }

    @Test
    void thePartSlotOpensItsControlsAndASliderSendsItsValue() {
        // Set on both sides directly, with no tick in between. The key then finds wine_fox's
        // slots.
        player.getModelState().orElseThrow().setModel("wine_fox", "blue");
        client.field_1724.getModelState().orElseThrow().setModel("wine_fox", "blue");
        // Slot 0 of the model holds "#dance": the extra-animation screen of that part.
        AllKeyBindings.getKey(0).press();
        class_437 screen = assertInstanceOf(AnimationScreen.class, client.field_1755);
        class_339 slider = screen.method_25396().stream().filter(NumberSliderWidget.class::isInstance).findFirst().orElseThrow();
        toServer.clear();
        // The middle of the track (it starts 4 px in and is 8 px shorter than the slider): 1 of 0..2.
        screen.method_25402(slider.method_46426() + 4 + (slider.method_25368() - 8) / 2.0, slider.method_46427() + 1, 0);
        class_9129 sent = new class_9129(Unpooled.buffer());
        NetworkHandler.CHANNEL_HANDLER.encode(sent, (NetworkChannel.MessagePayload) toServer.get(0));
        // 17 is the message id; its body is the single string "name=value".
        assertEquals(17, sent.readByte());
        assertEquals("v.speed=1.0", sent.method_19772());
    }

    @Test
    void aSlotKeyPlaysTheFolderAnimationOnTheClientsPlayerAndReturnStopsIt() {
        client.method_1507(null);
        player.getModelState().orElseThrow().setModel("wine_fox", "blue");
        // The tick sends the chosen model to the client before any slot key is pressed.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // Slot 1 of the folder's slots.txt is "Wave=wave": the server plays it and sends it on its tick.
        AllKeyBindings.getKey(1).press();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        assertEquals("wave", playing());
        // Slot 2 is "#return".
        AllKeyBindings.getKey(2).press();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // An empty name means the controller plays nothing.
        assertEquals("", playing());
    }

    @Test
    void aValueReportThroughTheServerTickKeepsThePlayingAnimationRunning() throws Exception {
        client.method_1507(null);
        player.getModelState().orElseThrow().setModel("wine_fox", "blue");
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        AllKeyBindings.getKey(1).press();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // "wave" blends in over two ticks, then its time runs.
        for (int i = 0; i < 4; i++) {
            playing();
        }
        // This reading serves as the baseline. animTime() advances one tick itself.
        double time = animTime();
        // The client reports its model's values (as PlayerSpeedTracker does); the server ticks.
        NetworkHandler.sendIfConnected(new ModelSyncPacket(1, List.of(ReferenceFloatPair.of("v.speed", 1.0f))));
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // The 0.05 is one 50 ms tick in seconds. The value report must neither restart nor hold
        // the running animation.
        assertEquals(time + 0.05, animTime(), 1.0e-6);
    }
}
