// Stand-in for Fabric Loader's launch of an integrated server: starts the mods of fabric.mod.json, one host player joins,
// then each line of standard input is a command of that player ("/..."), "key N" (press the mod's N-th key),
// "tick" (also moves the client's render tick counter one game tick, 50 ms), "click X Y" (renders the open screen with
// the mouse there, then a left click on it), "drag X Y [right]" (drag from the last click to X Y and release),
// "type C [alt]" (type a character, Alt held), "esc" or "frame" (render one frame; prints the render layers
// and HUD text it asked for); the client disconnects at the end of the input.
package net.fabricmc.loader.impl.launch;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.obretra.bradetix.ClientModelRegistry;
import com.obretra.bradetix.ConfigFile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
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
import net.minecraft.class_332;
import net.minecraft.class_3675;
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
        // The name is the id here; Fabric gives the name field of fabric.mod.json, falling back to
        // the id.
        FabricLoader.getInstance().addMod(id, id, mod.get("version").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Entries must be plain class names and both lists must exist; Fabric also accepts objects
        // with an adapter and a value, and a missing list.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(class_310.method_1551());
        MinecraftServer server = new MinecraftServer();
        // registryAccess is null here, where Fabric always passes one, so a listener that uses it
        // fails.
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), null, class_2170.class_5364.field_25419);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        LocalNetwork.addObserver((direction, payload, handled) -> System.out.println("[packet " + direction + "] " + describe(payload)));

        // The host player of this integrated server: its client session's name and id.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        class_3244 handler = new class_3244(server, new class_2535(class_2598.field_11941), player);
        // The player joins without a ServerEntityEvents.ENTITY_LOAD, which Fabric fires when an
        // entity, players too, enters a server world.
        server.method_3760().addPlayer(player);
        LocalNetwork.setHostPlayer(player);
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638(class_2960.method_60656("overworld"));
        client.field_1724 = new class_746(client, client.field_1687, new class_634(new class_2535(class_2598.field_11942)), profile);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, ServerPlayNetworking.getSender(player), server);
        // The client's own player stands in the client world under the id the server gave the player.
        client.field_1724.method_5838(player.method_5628());
        client.field_1687.addEntity(client.field_1724);
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(client.field_1724, client.field_1687);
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
                    keys.get(Integer.parseInt(line.split("\\s+")[1])).press();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                } else if (line.startsWith("click ") && client.field_1755 != null) {
                    String[] at = line.split("\\s+");
                    client.field_1755.method_25394(new class_332(client), (int) Double.parseDouble(at[1]), (int) Double.parseDouble(at[2]), 0);
                    client.field_1755.method_25402(Double.parseDouble(at[1]), Double.parseDouble(at[2]), 0);
                    mouse = new double[]{Double.parseDouble(at[1]), Double.parseDouble(at[2])};
                } else if (line.startsWith("drag ") && client.field_1755 != null) {
                    String[] to = line.split("\\s+");
                    double x = Double.parseDouble(to[1]);
                    double y = Double.parseDouble(to[2]);
                    int button = to.length > 3 && to[3].equals("right") ? 1 : 0;
                    client.field_1755.method_25403(x, y, button, x - mouse[0], y - mouse[1]);
                    client.field_1755.method_25406(x, y, button);
                    mouse = new double[]{x, y};
                } else if (line.startsWith("type ") && client.field_1755 != null) {
                    String[] typed = line.split("\\s+");
                    boolean alt = typed.length > 2 && typed[2].equals("alt");
                    class_3675.hold(342, alt);
                    client.field_1755.method_25400(typed[1].charAt(0), alt ? 4 : 0);
                    class_3675.hold(342, false);
                } else if (line.equals("esc") && client.field_1755 != null) {
                    client.field_1755.method_25404(256, 0, 0);
                } else if (line.equals("tick")) {
                    ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
                    client.method_60646().set(clock += 50, 0);
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                } else if (line.equals("frame")) {
                    class_1921.REQUESTED.clear();
                    client.field_1773.method_3192(client.method_60646(), true);
                    class_1921.REQUESTED.forEach(request -> System.out.println("[frame] " + request));
                } else if (!line.isEmpty()) {
                    System.out.println("lines: /<command>, key <n> (0.." + (KeyBindingHelper.getRegisteredKeyBindings().size() - 1) + "), tick, click <x> <y>, drag <x> <y> [right], type <c> [alt], esc, frame");
                }
            } catch (Exception e) {
                System.out.println("[error] " + e.getMessage());
            }
            report(player, source, client);
        }
        // Only the client side disconnects: unlike a real game, the server gets no DISCONNECT and
        // no SERVER_STOPPED.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        report(player, null, client);
    }

    /** Where the mouse is: the last click, or the end of the last drag. */
    private static double[] mouse = {0, 0};
    /** The client's game time in milliseconds, one game tick (50 ms) a "tick" line. */
    private static long clock;
    private static class_437 shownScreen;
    private static String shownWidgets = "";
    private static String clientModels;
    private static String savedSettings;
    private static String drawn;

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

    /**
     * Prints what the mod sent back since the last line: chat, command feedback, the screen that opened, the client
     * settings it saved, the client's models and what its player's animator draws.
     */
    private static void report(class_3222 player, class_2168 source, class_310 client) {
        for (class_2561 message : player.messages) {
            System.out.println("[chat] " + message.getString());
        }
        player.messages.clear();
        client.field_1724.messages.forEach(message -> System.out.println("[client chat] " + message.getString()));
        client.field_1724.messages.clear();
        if (source != null) {
            source.feedback.forEach(message -> System.out.println("[feedback] " + message.getString()));
            source.errors.forEach(message -> System.out.println("[error] " + message.getString()));
        }
        if (client.field_1755 != shownScreen) {
            shownScreen = client.field_1755;
            System.out.println("[screen] " + (shownScreen == null ? "closed" : shownScreen.getClass().getSimpleName()));
        }
        // The open screen's widgets, where they changed: what a click can hit.
        String widgets = shownScreen == null ? "" : shownScreen.method_25396().stream().map(w -> "  [widget] " + w.getClass().getSimpleName()
                + " '" + w.method_25369().getString() + "' at " + w.method_46426() + "," + w.method_46427() + " width " + w.method_25368()).collect(Collectors.joining("\n"));
        if (!widgets.equals(shownWidgets)) {
            shownWidgets = widgets;
            if (!widgets.isEmpty()) System.out.println(widgets);
        }
        // The client settings file, where a screen saved it (the extra player render editor on Escape).
        try {
            String settings = java.nio.file.Files.exists(ConfigFile.CLIENT.getPath()) ? JsonParser.parseString(java.nio.file.Files.readString(ConfigFile.CLIENT.getPath())).toString() : "";
            if (savedSettings != null && !settings.equals(savedSettings)) {
                System.out.println("[settings saved] " + settings);
            }
            savedSettings = settings;
        } catch (java.io.IOException e) {
            System.out.println("[error] " + e.getMessage());
        }
        String models = new java.util.TreeSet<>(ClientModelRegistry.getModels().keySet()).toString();
        if (!models.equals(clientModels)) {
            System.out.println("[client models] " + (clientModels = models));
        }
        String draws = client.field_1724.getAnimationPlayer().map(animator -> animator.getAnimationName() + " " + animator.getTextureLocation()).orElse("");
        if (!draws.equals(drawn)) {
            System.out.println("[client player draws] " + (drawn = draws));
        }
    }
}
