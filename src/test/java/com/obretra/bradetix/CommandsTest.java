/*
 * Boots the mod once for the whole class: the config directory points at a JUnit temporary folder
 * holding one model folder, the mod initialises, its ysm tree is registered on the server's
 * dispatcher, the server starts and three players join at levels 0, 4 and 0. Tests run commands
 * through run and check chat, source feedback and errors, player attachments, the model store, or
 * payloads captured in toClients and decoded by sent; players and store are shared across tests.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import io.netty.buffer.Unpooled;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2598;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The "ysm" commands, typed by players on a started server, through the dispatcher the program
 * registers its tree on at its start.
 */
class CommandsTest {
    @TempDir
    static Path config;
    private static final MinecraftServer server = new MinecraftServer();
    private static final CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
    private static final List<class_8710> toClients = new ArrayList<>();
    /**
     * Records every payload the local network reports, whatever its direction or handled flag, so
     * tests address messages by their index in toClients.
     */
    private static final LocalNetwork.Observer observer = (direction, payload, handled) -> toClients.add(payload);
    private static class_3222 host;
    private static class_3222 op;
    private static class_3222 guest;

    @BeforeAll
    static void start() throws Exception {
        // Set before the mod initialises, since the model folder below is written under it and the
        // tests expect the mod to find wine_fox there.
        FabricLoader.getInstance().setConfigDir(config);
        // A model folder in the game folder with one texture, "blue".
        Path folder = Files.createDirectories(config.resolve(BradeTix.MOD_ID + "/custom/wine_fox"));
        Files.write(folder.resolve("blue.png"), new byte[0]);
        FabricLoader.getInstance().addMod(BradeTix.MOD_ID, "BradeTix", "2.2.3");
        new BradeTix().onInitialize();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25419);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        // The host player of this integrated server has the client's session id.
        host = join("Player", UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes()), 0);
        // op at level 4 may run every subcommand; guest at 0 is refused them all, as
        // eachSubcommandNeedsItsPermissionLevel checks.
        op = join("Op", UUID.randomUUID(), 4);
        guest = join("Guest", UUID.randomUUID(), 0);
        // Added after the joins, so packets sent while the players joined are not captured.
        LocalNetwork.addObserver(observer);
    }

    @AfterAll
    static void stop() {
        // Undoes start step by step so no observer, config directory or mod entry from this class
        // remains afterwards.
        LocalNetwork.removeObserver(observer);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        FabricLoader.getInstance().setConfigDir(null);
        FabricLoader.getInstance().removeMod(BradeTix.MOD_ID);
    }

    @BeforeEach
    void clear() {
        toClients.clear();
    }

    /**
     * Builds a server player at the given level, gives it a connection handler, adds it to the
     * player list and fires the play-ready event the mod listens on.
     */
    private static class_3222 join(String name, UUID id, int level) {
        class_3222 player = new class_3222(server, server.method_30002(), new GameProfile(id, name));
        player.setPermissionLevel(level);
        class_3244 handler = new class_3244(server, new class_2535(class_2598.field_11941), player);
        server.method_3760().addPlayer(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(player), server);
        return player;
    }

    /**
     * Returns the player's own source so callers read its feedback and errors; refusals arrive as
     * a thrown CommandSyntaxException.
     */
    private static class_2168 run(class_3222 player, String command) throws CommandSyntaxException {
        class_2168 source = player.method_5671();
        dispatcher.execute(command, source);
        return source;
    }

    /** The message the channel sent to a client, read back with the program's own codec. */
    private static class_9129 sent(int index) {
        class_9129 buf = new class_9129(Unpooled.buffer());
        // Re-encodes the captured payload with the channel's codec; the first byte read is the
        // message id, and later reads follow that message's field order.
        NetworkHandler.CHANNEL_HANDLER.encode(buf, (NetworkChannel.MessagePayload) toClients.get(index));
        return buf;
    }

    @Test
    void playersRunTheSubcommands() throws Exception {
        run(guest, "ysm ping");
        assertEquals("message." + BradeTix.MOD_ID + ".client.ping_result[2.2.3]", guest.messages.get(guest.messages.size() - 1).getString());
        // Its client has not answered the version packet, so the packet goes again.
        assertEquals(51, sent(0).readByte());
        toClients.clear();

        run(op, "ysm molang execute Guest v.x = 1");
        class_9129 trigger = sent(0);
        // Read in this order: id 3, an int array holding only guest's entity id, then the
        // expression text exactly as typed after the name.
        assertEquals(3, trigger.readByte());
        assertArrayEquals(new int[]{guest.method_5628()}, trigger.method_10787());
        assertEquals("v.x = 1", trigger.method_19772());

        // An unknown model id is reported through the source's errors rather than thrown.
        assertEquals("message." + BradeTix.MOD_ID + ".model.not_exist[nobody]",
                run(op, "ysm model Guest nobody blue").errors.get(0).getString());
        class_2168 source = run(op, "ysm model @a wine_fox blue");
        // @a selects the three joined players, hence the 3 in the feedback.
        assertEquals("message." + BradeTix.MOD_ID + ".model.set[wine_fox, blue, 3]", source.feedback.get(0).getString());
        assertEquals("wine_fox", guest.getModelTracker().orElseThrow().getModelId());
        assertEquals("blue", host.getModelTracker().orElseThrow().getTextureId());

        run(op, "ysm play Guest wave");
        assertEquals("wave", guest.getAnimationData().orElseThrow().getAnimation());
        run(op, "ysm play Guest stop");
        // The name stop clears the stored animation instead of playing one called stop.
        assertFalse(guest.getAnimationData().orElseThrow().hasAnimation());

        // A model folder added while the server runs is in the store after the reload.
        Files.write(Files.createDirectories(ModelPaths.customDir.resolve("knight")).resolve("red.png"), new byte[0]);
        assertFalse(ModelPaths.getModels().containsKey("knight"));
        run(op, "ysm reload");
        assertEquals(List.of("red"), ModelPaths.find("knight").orElseThrow().getFiles());

        Files.delete(ModelPaths.customDir.resolve("knight/red.png"));
        Files.delete(ModelPaths.customDir.resolve("knight"));
        // Removing knight and adding a 10-byte steve.ysm leaves exactly one folder and one file
        // for the listing.
        Files.write(ModelPaths.customDir.resolve("steve.ysm"), new byte[10]);
        toClients.clear();
        // Level 4 is needed, or to be the host player of the integrated server (level 0 here).
        run(host, "ysm manage");
        class_9129 listing = sent(0);
        assertEquals(18, listing.readByte());
        // The client shows the listing in its chat, one line a file with its type and size.
        ManageRequest.handle(ManageRequest.read(listing), host, new class_2535(class_2598.field_11942));
        // Only the last two chat lines are compared, since host already holds messages from
        // earlier commands.
        assertEquals(List.of("custom/wine_fox FOLDER 0", "custom/steve.ysm YSM 10 B"),
                host.messages.subList(host.messages.size() - 2, host.messages.size()).stream().map(message -> message.getString()).toList());
    }

    @Test
    void eachSubcommandNeedsItsPermissionLevel() throws Exception {
        class_3222 admin = new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), "Admin"));
        admin.setPermissionLevel(2);
        for (String command : List.of("ysm model Guest wine_fox blue", "ysm reload", "ysm manage", "ysm play Guest wave", "ysm molang execute Guest 1")) {
            CommandSyntaxException refused = assertThrows(CommandSyntaxException.class, () -> run(guest, command));
            // A level-0 player does not see the gated nodes at all, so the dispatcher reports an
            // unknown argument rather than a permission error.
            assertEquals(CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument(), refused.getType(), command);
        }
        run(admin, "ysm reload");
        // Level 2 suffices for reload but not for manage, and neither the reload nor the refusals
        // send any payload.
        assertThrows(CommandSyntaxException.class, () -> run(admin, "ysm manage"));
        assertTrue(toClients.isEmpty());
    }

    @Test
    void aDedicatedServerSuggestsTheModelsAndTexturesOfItsStore() {
        // The loader's environment type is shared by every test, so finally restores CLIENT even
        // if an assertion fails.
        FabricLoader.getInstance().setEnvironmentType(EnvType.SERVER);
        try {
            assertEquals(List.of("default", "wine_fox"), suggest("ysm model Guest "));
            assertEquals(List.of("blue"), suggest("ysm model Guest wine_fox "));
            assertEquals(List.of(), suggest("ysm model Guest nobody "));
        } finally {
            FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        }
    }

    private static List<String> suggest(String input) {
        // Parses as op so the gated nodes are visible, then sorts the texts so the assertions do
        // not depend on suggestion order.
        return dispatcher.getCompletionSuggestions(dispatcher.parse(input, op.method_5671())).join().getList().stream()
                .map(Suggestion::getText).sorted().toList();
    }
}
