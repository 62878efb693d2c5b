/*
 * Runs the mod end to end in one test. It writes one-pixel PNGs into a temporary config folder,
 * initializes both sides of the mod and fires the server-start event, then joins a host player,
 * sets a model by command, reloads after changing the files, and disconnects. The steps share the
 * static config folder and the registries read through ModelPaths and ClientModelRegistry, so
 * their order matters: each assertion follows the event or tick that feeds it.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2598;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Models in the game folder, from the program's start to the host player's client: the server lists
 * them, the client receives them, a command sets one and the client's player draws it.
 */
class ModelFoldersTest {
    /**
     * Static, so JUnit creates this directory once for the class and it serves as the config
     * folder for the whole test.
     */
    @TempDir
    static Path config;

    @Test
    void modelFoldersReachTheClientAndItsPlayerDrawsTheChosenOne() throws Exception {
        // Each folder under custom or auth is one model whose key is the folder name, so knight
        // has two textures and secret has one.
        Path models = config.resolve(BradeTix.MOD_ID);
        png(models.resolve("custom/knight/red.png"));
        png(models.resolve("custom/knight/blue.png"));
        png(models.resolve("auth/secret/x.png"));
        // Set before the mod is constructed and initialized, so that the server start below finds
        // the PNGs just written.
        FabricLoader.getInstance().setConfigDir(config);
        BradeTix mod = new BradeTix();
        mod.onInitialize();
        mod.onInitializeClient();
        MinecraftServer server = new MinecraftServer();
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        // Command registration must come before any dispatcher.execute call below.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25419);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        // The default model is listed although no folder for it was written, and only the folder
        // under auth lands in the auth set.
        assertEquals(Set.of("default", "knight", "secret"), ModelPaths.getModels().keySet());
        assertEquals(Set.of("secret"), ModelPaths.getAuthModels());

        // The host player joins; its client player stands in the client world under the server's id.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes()), "Player");
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        class_3244 handler = new class_3244(server, new class_2535(class_2598.field_11941), player);
        server.method_3760().addPlayer(player);
        LocalNetwork.setHostPlayer(player);
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638(class_2960.method_60656("overworld"));
        class_746 clientPlayer = new class_746(client, client.field_1687, new class_634(new class_2535(class_2598.field_11942)), profile);
        client.field_1724 = clientPlayer;
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(player), server);
        // The order is id, then addEntity, then the load event, so the entity the event reports
        // already carries the server player's id.
        clientPlayer.method_5838(player.method_5628());
        client.field_1687.addEntity(clientPlayer);
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(clientPlayer, client.field_1687);
        assertEquals(Set.of("default", "knight", "secret"), ClientModelRegistry.getModels().keySet());

        // The texture name is the PNG's name without its extension, joined to the model folder:
        // knight plus red gives knight/red in the mod's namespace.
        dispatcher.execute("ysm model @s knight red", player.method_5671());
        // The animator checks below run only after this tick has ended.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        ConditionTarget animator = clientPlayer.getAnimationPlayer().orElseThrow();
        assertEquals("knight", animator.getAnimationName());
        assertEquals(class_2960.method_60655(BradeTix.MOD_ID, "knight/red"), animator.getTextureLocation());
        // One source object is both passed to the command and read afterwards, so its error list
        // holds this command's failure.
        class_2168 source = player.method_5671();
        // An unknown model does not throw. The command reports an error whose text is the
        // translation key with the name in brackets.
        dispatcher.execute("ysm model @s nosuch x", source);
        assertEquals("message." + BradeTix.MOD_ID + ".model.not_exist[nosuch]", source.errors.get(0).getString());

        // A folder added and the chosen one removed: the reload reports, resyncs the client and
        // sends the player back to the default model.
        png(models.resolve("custom/wizard/a.png"));
        // With both knight textures gone, knight drops out of the model list, while the new wizard
        // folder joins it.
        Files.delete(models.resolve("custom/knight/red.png"));
        Files.delete(models.resolve("custom/knight/blue.png"));
        // Cleared so that the count below holds only what the reload sends.
        player.messages.clear();
        dispatcher.execute("ysm reload", player.method_5671());
        assertEquals(1, player.messages.size());
        assertEquals(Set.of("default", "secret", "wizard"), ClientModelRegistry.getModels().keySet());
        // The same animator object is checked again, and it shows the return to default only after
        // this tick.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        assertEquals("default", animator.getAnimationName());
        // A sync request's callback runs once, also when none of its players is online.
        List<ModelSyncRequest> requests = new ArrayList<>();
        // This player is built but never added to the server's player list, so none of the
        // request's players is online.
        ModelPaths.setCurrent(new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), "Away")), requests::add);
        assertEquals(1, requests.size());

        // Disconnecting empties the client's model registry.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        assertTrue(ClientModelRegistry.getModels().isEmpty());
    }

    /**
     * Parent folders are created first, because ImageIO would not create missing folders.
     */
    private static void png(Path file) throws Exception {
        Files.createDirectories(file.getParent());
        ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", file.toFile());
    }
}
