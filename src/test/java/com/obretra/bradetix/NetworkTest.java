package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2598;
import net.minecraft.class_2658;
import net.minecraft.class_2817;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program started as the loader starts it, an integrated server started, and its host player
 * joining: packets go both ways through the program's own channel.
 */
class NetworkTest {
    @TempDir
    static Path configDir;

    /**
     * All tests share one server. stop() fires SERVER_STOPPED for it.
     */
    private static final MinecraftServer server = new MinecraftServer();

    @BeforeAll
    static void start() throws Exception {
        FabricLoader.getInstance().setConfigDir(configDir);
        // A model folder with one extra animation slot, "wave"
        Path ann = Files.createDirectories(configDir.resolve(BradeTix.MOD_ID + "/custom/ann"));
        Files.write(ann.resolve("t.png"), new byte[0]);
        // A line with no "=" plays the animation of that name. ModelSlotPacket 0 below selects it.
        Files.writeString(ann.resolve("slots.txt"), "wave\n");
        // The start runs once in a test run: the channel's payload type can be registered only once.
        if (PayloadTypeRegistry.playC2S().getCodec(NetworkHandler.CHANNEL) == null) {
            BradeTix mod = new BradeTix();
            mod.onInitialize();
            mod.onInitializeClient();
        }
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
    }

    @AfterAll
    static void stop() {
        // Resets the shared state the other test classes read: the host player, the client player
        // and the config directory.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        LocalNetwork.setHostPlayer(null);
        class_310.method_1551().field_1724 = null;
        FabricLoader.getInstance().setConfigDir(null);
    }

    /**
     * A server player and this process's client player for it, as an integrated server makes them;
     * the player does not join yet.
     */
    private static class_3222 connect(String name) {
        // A random UUID, so no player picks up the stored state of another test's player.
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        // The handler is not kept here, because join() reads it back from the player's
        // field_13987.
        new class_3244(server, new class_2535(class_2598.field_11941), player);
        server.method_3760().addPlayer(player);
        // The host player is the one whose client is this process's client. Its sends arrive as
        // this player's.
        LocalNetwork.setHostPlayer(player);
        class_310 client = class_310.method_1551();
        class_638 world = new class_638(class_2960.method_60656("overworld"));
        client.field_1687 = world;
        client.field_1724 = new class_746(client, world, new class_634(new class_2535(class_2598.field_11942)), profile);
        return player;
    }

    private static void join(class_3222 player) {
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.getSender(player), server);
    }

    private static Set<String> starred(class_1657 player) {
        return player.getFavoriteModels().orElseThrow().getValues();
    }

    @Test
    void handshakeThenPacketsBothWays() {
        class_3222 player = connect("Steve");
        // A model the player starred in an earlier session
        player.getFavoriteModels().orElseThrow().add("alex");
        join(player);

        // The server's version (51) reached the client, and the client's answer (52) the server
        assertTrue(NetworkHandler.isConnectedCompatible());
        assertTrue(NetworkHandler.playerHasMatchingVersion(player));
        // The server's answer to the handshake: the player's starred models reach the client
        assertEquals(Set.of("alex"), starred(class_310.method_1551().field_1724));

        // Star and unstar a model (9): the server handler changes the player's starred models
        NetworkHandler.sendIfConnected(ActionPacket.enable("steve"));
        NetworkHandler.sendIfConnected(ActionPacket.disable("alex"));
        assertEquals(Set.of("steve"), starred(player));
    }

    @Test
    void chosenModelReachesTheClientPlayer() {
        class_3222 player = connect("Kai");
        join(player);
        class_746 clientPlayer = class_310.method_1551().field_1724;
        // Models are addressed by entity id, so the client player must be in the world to receive
        // its own.
        class_310.method_1551().field_1687.addEntity(clientPlayer);
        ModelData2 state = player.getModelState().orElseThrow();
        state.setModel("alex", "blue.png");
        state.playAnimation("wave");
        // The server sends a player's model (4) to the clients that see the player, here its own
        NetworkHandler.sendToPlayer(new ModelPartPacket(clientPlayer.method_5628(), state), player);
        ModelData2 shown = clientPlayer.getModelData().orElseThrow();
        assertEquals("alex", shown.getModelId());
        assertEquals("blue.png", shown.getTextureId());
        assertEquals("wave", shown.getAnimation());
        // The player's animator draws the model it was sent.
        assertEquals("alex", clientPlayer.getAnimationPlayer().orElseThrow().getAnimationName());
    }

    @Test
    void extraAnimationSlotPlaysAndANegativeSlotIsRefused() {
        class_3222 player = connect("Ann");
        join(player);
        ModelData2 state = player.getModelData().orElseThrow();
        state.setModel("ann", "t");
        // A negative slot is ignored: no animation starts.
        NetworkHandler.sendIfConnected(new ModelSlotPacket(-2, ""));
        assertFalse(state.hasAnimation());
        NetworkHandler.sendIfConnected(new ModelSlotPacket(0, ""));
        assertEquals("wave", state.getAnimation());
    }

    @Test
    void clientOfAnotherVersionHasItsSendsDropped() {
        class_3222 player = connect("Alex");
        // A server of another version greets the client with its version (51)
        class_9129 greeting = new class_9129(Unpooled.buffer());
        // The bytes are the id 51, the version string "1.0.0" and a boolean.
        greeting.writeByte(51);
        greeting.method_10814("1.0.0");
        greeting.method_52964(true);
        // The greeting is decoded into a payload and sent to the client directly. The client
        // therefore meets only this foreign version, not the mod's own join.
        ServerPlayNetworking.send(player, NetworkHandler.CHANNEL_HANDLER.decode(greeting));

        assertFalse(NetworkHandler.isConnectedCompatible());
        // The client did not answer with its version, and what it sends is dropped
        assertFalse(NetworkHandler.playerHasMatchingVersion(player));
        NetworkHandler.sendIfConnected(ActionPacket.enable("steve"));
        // The enable is dropped, so the server's starred set stays empty.
        assertTrue(starred(player).isEmpty());
    }

    /**
     * The client's roaming values sync by name, sixteen names at most: a seventeenth is kept but
     * not sent, and a change of a name already sent is sent again.
     */
    @Test
    void roamingValuesSyncSixteenNamesAndTheirChanges() {
        RoamingStore store = new RoamingStore();
        // 17 distinct names, "n0" to "n16".
        for (int i = 0; i < 17; i++) {
            store.put(StringIdRegistry.getOrCreateId("n" + i), 1.0f);
        }
        // Only 16 of the 17 go out, and "n16" is not sent later either.
        assertEquals(16, store.takeSnapshot().values.size());
        store.put(StringIdRegistry.getOrCreateId("n0"), 2.0f);
        // The second snapshot holds only the changed value, not everything again.
        assertEquals(Map.of("n0", 2.0f), store.takeSnapshot().values);
    }

    /**
     * Every packet id of the channel reads back what it wrote: the decoded message encodes to the
     * same bytes and the body is read to its end.
     */
    @Test
    void everyPacketReadsBackWhatItWrote() {
        ArrowModelData arrow = new ArrowModelData();
        arrow.setOwnerModelId("alex");
        ModelData2 model = new ModelData2();
        model.setModel("alex", "blue.png");
        // One message of each client-bound type. Their order has no tie to their ids.
        List<Object> clientbound = List.of(
                new NetworkBuffer(ByteBuffer.wrap(new byte[]{1, 2, 3}), false),
                new ExpressionTriggerPacket(new int[]{4, 5}, "v.x = 1;"),
                new ModelPartPacket(7, model),
                new StringSetPacket2(Set.of("a")),
                new StringSetPacket(Set.of("c")),
                new ManageRequest(List.of(new ManageRequest.Entry("m.ysm", ModelFileType.YSM, 12L)), List.of()),
                new ScriptPacket(),
                new ModelSyncPacket2(8, arrow),
                new VersionPacket());
        List<Object> serverbound = List.of(
                new ModelDataPacket(ByteBuffer.wrap(new byte[]{9, 8}), false),
                new SyncMessage("alex", "blue.png", 2),
                new ModelSlotPacket(3, "hat"),
                ActionPacket.enable("alex"),
                new ExpressionPacket("m.ysm", new byte[]{7}, ExpressionPacket.ModelSource.AUTH),
                new ModelFileOperation("m.ysm", ExpressionPacket.ModelSource.CUSTOM, "rename", "n.ysm"),
                new ModelSyncPacket(6, List.of(ReferenceFloatPair.of("speed", 0.5f))),
                new StringPayload("v.y = 2;"),
                new ProtocolVersion());
        for (Object message : clientbound) {
            // Client-bound messages are wrapped for field_11942 and server-bound ones for
            // field_11941. The cast holds only with the matching side.
            assertReadsBack(((class_2658) NetworkHandler.CHANNEL_HANDLER.toPacket(message, class_2598.field_11942)).payload());
        }
        for (Object message : serverbound) {
            assertReadsBack(((class_2817) NetworkHandler.CHANNEL_HANDLER.toPacket(message, class_2598.field_11941)).payload());
        }
    }

    @Test
    void channelRejectsUnknownIdsAndWrongDirections() {
        connect("Sam");
        class_9129 gap = new class_9129(Unpooled.buffer());
        // 13 is an id with no message, so decoding it throws.
        gap.writeByte(13);
        assertThrows(IllegalArgumentException.class, () -> NetworkHandler.CHANNEL_HANDLER.decode(gap));
        // VersionPacket goes one way only, and wrapping it for field_11941 throws.
        assertThrows(IllegalArgumentException.class, () -> NetworkHandler.CHANNEL_HANDLER.toPacket(new VersionPacket(), class_2598.field_11941));
        // A client that sends a server-to-client packet has it refused before any handler runs
        class_8710 wrongWay = ((class_2658) NetworkHandler.CHANNEL_HANDLER.toPacket(new VersionPacket(), class_2598.field_11942)).payload();
        // The direction is checked on send, so a handler never sees the payload.
        assertThrows(IllegalArgumentException.class, () -> LocalNetwork.sendToServer(wrongWay));
    }

    private static void assertReadsBack(class_8710 payload) {
        byte[] sent = encode(payload);
        class_9129 buf = new class_9129(Unpooled.wrappedBuffer(sent));
        class_8710 decoded = NetworkHandler.CHANNEL_HANDLER.decode(buf);
        // Every byte must be read. Leftover bytes point to a field that is written but never read.
        assertEquals(0, buf.readableBytes(), "unread bytes after id " + sent[0]);
        // Re-encoding must give the same bytes, so every field read back must also be written.
        assertArrayEquals(sent, encode(decoded), "id " + sent[0]);
    }

    private static byte[] encode(class_8710 payload) {
        class_9129 buf = new class_9129(Unpooled.buffer());
        NetworkHandler.CHANNEL_HANDLER.encode(buf, (NetworkChannel.MessagePayload) payload);
        return ByteBufUtil.getBytes(buf);
    }
}
