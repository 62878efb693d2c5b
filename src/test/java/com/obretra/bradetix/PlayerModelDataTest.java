package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2535;
import net.minecraft.class_2598;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A player's model and starred models survive save and load, respawn, and reach a player who starts
 * tracking them; an arrow the player shoots carries the player's model. Driven through the events that
 * the program's start registers, and read back on the host's client or from what the channel
 * hands to the other clients.
 */
class PlayerModelDataTest {
    /** Payloads as the clients decode them, in order. */
    private static final List<class_8710> toClients = new ArrayList<>();
    /**
     * Keeps every server-to-client payload, including those to players other than the host.
     */
    private static final LocalNetwork.Observer observer = (direction, payload, handled) -> {
        if (direction == LocalNetwork.Direction.TO_CLIENT) {
            toClients.add(payload);
        }
    };

    @BeforeAll
    static void startServer(@TempDir Path dir) {
        FabricLoader.getInstance().setConfigDir(dir);
        BradeTix start = new BradeTix();
        start.onInitialize();
        start.onInitializeClient();
        // Added once for the class and removed in @AfterAll, so later test classes do not feed
        // this list.
        LocalNetwork.addObserver(observer);
    }

    @AfterAll
    static void stopServer() {
        LocalNetwork.removeObserver(observer);
        FabricLoader.getInstance().setConfigDir(null);
    }

    /**
     * Instance fields, so each test gets a new server and client world of its own.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final class_638 clientWorld = new class_638(class_2960.method_60656("overworld"));
    /** The host player: Alex, whose client is this process's client. */
    private class_3222 alex;

    @BeforeEach
    void connectTheHost() {
        alex = newPlayer("Alex");
        LocalNetwork.setHostPlayer(alex);
        class_310 client = class_310.method_1551();
        client.field_1687 = clientWorld;
        // The client player shares Alex's profile, so the client is Alex's.
        client.field_1724 = new class_746(client, clientWorld, new class_634(new class_2535(class_2598.field_11942)), alex.method_7334());
        join(alex, true);
    }

    @AfterEach
    void disconnectTheHost() {
        LocalNetwork.setHostPlayer(null);
        class_310.method_1551().field_1724 = null;
        class_310.method_1551().field_1687 = null;
    }

    /** The copy of an entity that the host's client loads, under the id the server gave the entity. */
    private class_1297 onTheClient(class_1297 entity) {
        int id = entity.method_5628();
        // The copy reports the server entity's id, since packets address entities by id. Players
        // become class_742; any other entity becomes class_1667.
        class_1297 copy = entity instanceof class_3222 player
                ? new class_742(clientWorld, player.method_7334()) {
                    @Override
                    public int method_5628() {
                        return id;
                    }
                }
                : new class_1667(clientWorld, class_1799.field_8037) {
                    @Override
                    public int method_5628() {
                        return id;
                    }
                };
        clientWorld.addEntity(copy);
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(copy, clientWorld);
        return copy;
    }

    private class_3222 newPlayer(String name) {
        return new class_3222(server, server.method_30002(), new GameProfile(UUID.randomUUID(), name));
    }

    /** Sends a message from the player's client over the channel. */
    private static void fromClient(class_3222 player, Object message) {
        // The host is swapped for the duration of the send, so the packet arrives as coming from
        // this player. The previous host is then restored.
        class_3222 host = LocalNetwork.getHostPlayer();
        LocalNetwork.setHostPlayer(player);
        // The server-bound packet goes out through a field_11942 connection.
        new class_2535(class_2598.field_11942).method_10743(NetworkHandler.CHANNEL_HANDLER.toPacket(message, class_2598.field_11941));
        LocalNetwork.setHostPlayer(host);
    }

    /** The player joins the world; a client with this mod answers the version handshake. */
    private void join(class_3222 player, boolean withMod) {
        class_3244 handler = new class_3244(server, new class_2535(class_2598.field_11941), player);
        server.method_3760().addPlayer(player);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(player, server.method_30002());
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, null, server);
        if (withMod) {
            // Without this answer the player counts as having no mod, and none of its data is
            // sent.
            fromClient(player, new ProtocolVersion(NetworkHandler.VERSION));
        }
    }

    /** A channel payload as its client reads it: past the message id, which is checked. */
    private static class_9129 read(class_8710 payload, int messageId) {
        class_9129 buf = new class_9129(Unpooled.buffer());
        NetworkHandler.CHANNEL_HANDLER.encode(buf, (NetworkChannel.MessagePayload) payload);
        // Consumes the id byte, so the caller reads the body from its first field.
        assertEquals(messageId, buf.readByte());
        return buf;
    }

    @Test
    void modelAndStarsSurviveSaveRespawnAndReachTrackersAndArrows() {
        class_3222 steve = newPlayer("Steve");
        join(steve, true);
        steve.getModelState().get().setModel("wine_fox", "blue.png");
        fromClient(steve, ActionPacket.enable("wine_fox"));
        assertTrue(steve.getFavoriteModels().get().contains("wine_fox"));

        // Save and load
        class_2487 saved = steve.method_5647(new class_2487());
        class_3222 loaded = newPlayer("Steve");
        loaded.method_5651(saved);
        assertEquals("wine_fox", loaded.getModelState().get().getModelId());
        assertEquals("blue.png", loaded.getModelState().get().getTextureId());
        assertTrue(loaded.getFavoriteModels().get().contains("wine_fox"));

        // Respawn after death; the new player object joins the world and its client is sent its stars
        class_3222 respawned = newPlayer("Steve");
        // Copies the state onto a new object, as respawning does.
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(loaded, respawned, false);
        toClients.clear();
        join(respawned, true);
        assertEquals("wine_fox", respawned.getModelState().get().getModelId());
        assertEquals("blue.png", respawned.getModelState().get().getTextureId());
        // The star list has id 8: a count of 1, then the name.
        class_9129 stars = read(toClients.get(toClients.size() - 1), 8);
        assertEquals(1, stars.method_10816());
        assertEquals("wine_fox", stars.method_19772());

        // Alex starts tracking the respawned player, and his client shows Steve's model
        class_1297 steveOnAlexsClient = onTheClient(respawned);
        // The client copy is loaded before tracking starts, and the model arrives with no tick in
        // between.
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(respawned, alex);
        assertEquals("wine_fox", steveOnAlexsClient.getModelData().get().getModelId());
        assertEquals("blue.png", steveOnAlexsClient.getModelData().get().getTextureId());

        // The player shoots an arrow; Alex's client shows it with Steve's model, and the arrow keeps it when saved
        class_1667 arrow = new class_1667(server.method_30002(), class_1799.field_8037);
        class_1297 arrowOnAlexsClient = onTheClient(arrow);
        // Setting the owner alone is enough to carry the model to Alex's copy of the arrow,
        // without tracking.
        arrow.method_7432(respawned);
        assertEquals("wine_fox", arrow.getProjectileModel().get().getOwnerModelId());
        assertEquals("wine_fox", arrowOnAlexsClient.getModelHolder().get().getAnimationName());
        class_1667 reloaded = new class_1667(server.method_30002(), class_1799.field_8037);
        // The arrow's owner model survives a save and load of the arrow itself.
        reloaded.method_5651(arrow.method_5647(new class_2487()));
        assertEquals("wine_fox", reloaded.getProjectileModel().get().getOwnerModelId());
    }

    @Test
    void withoutTheModAndWithTheDefaultModelNothingIsSentUntilAModelIsChosen() {
        class_3222 notch = newPlayer("Notch");
        join(notch, false);
        class_1667 arrow = new class_1667(server.method_30002(), class_1799.field_8037);
        // The tick after the joins sends Alex's model to both; Notch's is not sent
        toClients.clear();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // Alex joined with the mod, so his model goes out. Notch, on the default model, sends
        // nothing.
        assertEquals(2, toClients.size());
        assertEquals(alex.method_5628(), read(toClients.get(0), 4).method_10816());
        toClients.clear();
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(notch, alex);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        arrow.method_7432(notch);
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(arrow, alex);
        // The owner is on the default model, so the arrow gets no model of its own.
        assertFalse(arrow.getProjectileModel().get().isInitialized());
        assertTrue(toClients.isEmpty());

        // A chosen model goes out once, on the next tick, to the player and those near
        class_1297 notchOnAlexsClient = onTheClient(notch);
        notch.getModelState().get().setModel("wine_fox", "default");
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // The second tick must send nothing more: the change goes out only once.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        // One payload per receiver.
        assertEquals(2, toClients.size());
        assertEquals("wine_fox", notchOnAlexsClient.getModelData().get().getModelId());

        // An arrow's model that reaches Alex's client before the arrow waits for it; tracking sends it again
        class_1667 second = new class_1667(server.method_30002(), class_1799.field_8037);
        second.method_7432(notch);
        class_1297 secondOnAlexsClient = onTheClient(second);
        assertEquals("wine_fox", secondOnAlexsClient.getModelHolder().get().getAnimationName());
        toClients.clear();
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(second, alex);
        // Id 16 starts with the arrow's entity id.
        assertEquals(second.method_5628(), read(toClients.get(0), 16).method_10816());
    }

    @Test
    void aSaveWithoutTheModsDataLoadsTheDefaults() {
        class_3222 player = newPlayer("Steve");
        // A save with no "ysm" entry at all.
        player.method_5651(new class_2487());
        class_2487 broken = new class_2487();
        // model_id is a list and star_models a compound. Loading them falls back to the defaults
        // without throwing.
        broken.method_10566("model_id", new class_2499());
        broken.method_10566("star_models", new class_2487());
        class_2487 save = new class_2487();
        save.method_10566("ysm", broken);
        player.method_5651(save);
        assertEquals(ModelData2.DEFAULT, player.getModelState().get().getModelId());
        assertTrue(player.getFavoriteModels().get().getValues().isEmpty());
    }
}
