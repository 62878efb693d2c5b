// Stand-in for Fabric Loader's launch of an integrated server: starts the mods of fabric.mod.json, one host player joins,
// then each line of standard input is a command of that player ("/..."), "key N" (press the mod's N-th key), "tick" or
// "frame" (render one frame; prints the render layers and HUD text it asked for).
package net.fabricmc.loader.impl.launch;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1921;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2598;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class ExampleLauncher {
    private ExampleLauncher() {
    }

    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().setGameDir(Path.of("run"));
        JsonObject mod;
        try (InputStreamReader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String id = mod.get("id").getAsString();
        FabricLoader.getInstance().addMod(id, id, mod.get("version").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        MinecraftServer server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), null, class_2170.class_5364.field_25419);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        LocalNetwork.addObserver((direction, payload, handled) -> System.out.println("[packet " + direction + "] " + describe(payload)));

        // The host player of this integrated server: its client session's name and id.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        class_3244 handler = new class_3244(server, new class_2535(class_2598.field_11941), player);
        server.method_3760().addPlayer(player);
        LocalNetwork.setHostPlayer(player);
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638(class_2960.method_60656("overworld"));
        client.field_1724 = new class_746(client, client.field_1687, new class_634(new class_2535(class_2598.field_11942)), profile);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(player), server);
        report(player, null, client);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            class_2168 source = null;
            try {
                if (line.startsWith("/")) {
                    source = player.method_5671();
                    server.method_3734().method_9235().execute(line.substring(1), source);
                } else if (line.startsWith("key ")) {
                    List<class_304> keys = KeyBindingHelper.getRegisteredKeyBindings();
                    keys.get(Integer.parseInt(line.substring(4).trim())).press();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                } else if (line.equals("tick")) {
                    ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                } else if (line.equals("frame")) {
                    class_1921.REQUESTED.clear();
                    client.field_1773.method_3192(client.method_60646(), true);
                    class_1921.REQUESTED.forEach(request -> System.out.println("[frame] " + request));
                } else if (!line.isEmpty()) {
                    System.out.println("lines: /<command>, key <n> (0.." + (KeyBindingHelper.getRegisteredKeyBindings().size() - 1) + "), tick, frame");
                }
            } catch (Exception e) {
                System.out.println("[error] " + e.getMessage());
            }
            report(player, source, client);
        }
    }

    private static class_437 shownScreen;

    /** The payload's message, where the mod's payload wraps one. */
    private static String describe(Object payload) {
        try {
            java.lang.reflect.Field message = payload.getClass().getDeclaredField("message");
            message.setAccessible(true);
            return message.get(payload).getClass().getSimpleName();
        } catch (ReflectiveOperationException e) {
            return payload.getClass().getSimpleName();
        }
    }

    /** Prints what the mod sent back since the last line: chat, command feedback, the screen that opened. */
    private static void report(class_3222 player, class_2168 source, class_310 client) {
        for (class_2561 message : player.messages) {
            System.out.println("[chat] " + message.getString());
        }
        player.messages.clear();
        if (source != null) {
            source.feedback.forEach(message -> System.out.println("[feedback] " + message.getString()));
            source.errors.forEach(message -> System.out.println("[error] " + message.getString()));
        }
        if (client.field_1755 != shownScreen) {
            shownScreen = client.field_1755;
            System.out.println("[screen] " + (shownScreen == null ? "closed" : shownScreen.getClass().getSimpleName()));
        }
    }
}
