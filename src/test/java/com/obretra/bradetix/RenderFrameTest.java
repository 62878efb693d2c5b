package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2598;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One frame, rendered as the game calls its renderers (the world and each player in it through the
 * player renderer, the first-person hand, the HUD), reaches the program's render path through its
 * hooks; the stand-ins draw nothing and record what the frame asked for.
 */
class RenderFrameTest {
    /**
     * Static so that start, the test and stop all work on one client and one world.
     */
    private static final class_310 client = class_310.method_1551();
    private static final class_638 world = new class_638(class_2960.method_60656("overworld"));

    @BeforeAll
    static void start(@TempDir Path dir) {
        // The config dir points at this run's temp dir before the program starts, so whatever its
        // start reads or writes stays there.
        FabricLoader.getInstance().setConfigDir(dir);
        BradeTix start = new BradeTix();
        start.onInitialize();
        start.onInitializeClient();
        // Fired by hand after both initializers, as the game does once the client is up; the world
        // is set only after it.
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        client.field_1687 = world;
    }

    @AfterAll
    static void stop() {
        // The model store, the client and the loader are shared statics, so they are reset for
        // test classes that run later.
        ClientModelRegistry.getModels().clear();
        client.field_1724 = null;
        client.field_1687 = null;
        FabricLoader.getInstance().setConfigDir(null);
    }

    /**
     * A model in the client store with one texture, "default", drawn in first person with both arms;
     * its right hand and the hand's one extra chain are its one part.
     */
    private static void model(String name) {
        // Slots 7 and 18 share one array naming the one part, "head"; the other 23 of the 25 slots
        // stay empty.
        String[][] parts = new String[25][0];
        parts[7] = parts[18] = new String[]{"head"};
        ModelDefinition2 model = new ModelDefinition2(new PlaybackSettings[]{new PlaybackSettings("head", true, false, true, 8, 8, 8, 0, 24, 0)},
                parts, new boolean[]{true, true, true}, new ModelTransform("default", 1.0, 0.0, 0.0, 0.0, new double[0]));
        // The same definition fills both model places; its one texture id is
        // MOD_ID:<name>/default, which the expected frame rebuilds for "fox".
        ClientModelRegistry.getModels().put(name, new ModelBundle3(model, model, Map.of(), Map.of(),
                new ModelSlotList<>(new String[]{"default"}, new class_2960[]{class_2960.method_60655(BradeTix.MOD_ID, name + "/default")}),
                Map.of(), Map.of(), new ModelMetadata2(null, null, null, new String[0], "default"),
                new ComponentData(List.of(), false, Map.of()), new HandAnimationStates()));
    }

    /** A player in the client world, with the model the server sent for it, if any. */
    private static <T extends class_742> T join(T player, String model) {
        // The player is in the world before its model packet is queued or applied; the packet
        // addresses it by method_5628.
        world.addEntity(player);
        // A null model sends no packet, so the player keeps the vanilla path, as Notch does below.
        if (model != null) {
            ModelData2 data = new ModelData2();
            data.setModel(model, "default");
            ModelPartPacket.queueOrApply(new ModelPartPacket(player.method_5628(), data));
        }
        return player;
    }

    @Test
    void aFrameDrawsEachPlayerWithItsModelTheFirstPersonArmAndTheWatchRows() throws Exception {
        model("fox");
        model("steve");
        // Alex is the local player (field_1724), so the world pass leaves him out and the hand and
        // HUD passes draw his "fox" model.
        client.field_1724 = join(new class_746(client, world, new class_634(new class_2535(class_2598.field_11942)), new GameProfile(UUID.randomUUID(), "Alex")), "fox");
        class_742 steve = join(new class_742(world, new GameProfile(UUID.randomUUID(), "Steve")), "steve");
        steve.equip(class_1304.field_6173, new class_1799(class_1802.field_8399));
        // Only Steve gets a skin; the expected frame asks method_52862 for both players' textures,
        // so neither is written out here.
        client.method_1582().setTextures(steve.method_7334().getId(), Map.of(MinecraftProfileTexture.Type.SKIN, new MinecraftProfileTexture("http://textures/steve")));
        class_742 notch = join(new class_742(world, new GameProfile(UUID.randomUUID(), "Notch")), null);
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25419);
        // "1+2" is one unquoted word, since '+' may appear in one; the HUD shows it as typed, then
        // as 3.0, the value of 1 + 2 as a double.
        dispatcher.execute("watch var 1+2", new MinecraftServer().method_3739());

        String fox = "entity_cutout_no_cull[" + class_2960.method_60655(BradeTix.MOD_ID, "fox/default") + "]";
        List<String> frame = List.of(
                // The world: Steve through the model's path with his own skin (model "steve"), his
                // crossbow at his right hand and at its extra chain, Notch,
                // without a model, through the vanilla path; Alex, the camera in first person, is not in it.
                "entity_cutout_no_cull[" + client.method_1582().method_52862(steve.method_7334()).comp_1626() + "]", "item right", "item right",
                "entity_translucent[" + client.method_1582().method_52862(notch.method_7334()).comp_1626() + "]",
                // The first-person hand: Alex's model, then his right arm drawn by the model, not the vanilla arm.
                fox, fox,
                // The HUD: Alex's own model, then the watched expression with the value the animation tick gave it.
                fox, "text 1+2", "text 3.0");
        // The second frame draws the same: the first-person model is drawn once each frame.
        for (int i = 0; i < 2; i++) {
            // Cleared before each frame, so the list holds only that frame's requests, in the
            // order asked.
            class_1921.REQUESTED.clear();
            client.field_1773.method_3192(client.method_60646(), true);
            assertEquals(frame, class_1921.REQUESTED);
        }
    }
}
