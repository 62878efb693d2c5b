package com.obretra.bradetix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * One settings file (JSON) in the game's config folder. It is read on first use; a missing or
 * broken file gives an empty object, so every value falls back to its default.
 */
public final class ConfigFile {
    /**
     * Client settings: the render switches, the chosen model and the extra player render.
     */
    public static final ConfigFile CLIENT = new ConfigFile(BradeTix.MOD_ID + "-client.json");

    /**
     * Server settings: the switches the server sends to or checks for its players.
     */
    public static final ConfigFile SERVER = new ConfigFile(BradeTix.MOD_ID + "-server.json");

    /**
     * Pretty printing keeps the saved file readable by hand; the same instance converts values
     * both ways.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final String fileName;

    private final List<ConfigValue<?>> values = new ArrayList<>();

    private JsonObject json;

    public ConfigFile(String fileName) {
        this.fileName = fileName;
    }

    public Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(fileName);
    }

    /**
     * A value defined after the file was parsed is still read from that JSON on its first get.
     */
    public synchronized <T> ConfigValue<T> define(String key, T defaultValue) {
        ConfigValue<T> value = new ConfigValue<>(this, key, defaultValue);
        values.add(value);
        return value;
    }

    /**
     * Reads the file again; every value is read back from it on its next get.
     */
    public synchronized void load() {
        // A missing or broken file replaces the old JSON with an empty object, so every value
        // returns to its default.
        json = parse();
        for (ConfigValue<?> value : values) {
            value.reset();
        }
    }

    private JsonObject parse() {
        JsonObject object = new JsonObject();
        Path path = getPath();
        if (Files.isRegularFile(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                JsonElement element = JsonParser.parseReader(reader);
                // An empty file, an array or a bare value also leaves the object empty.
                if (element.isJsonObject()) {
                    object = element.getAsJsonObject();
                }
            } catch (Exception e) {
                BradeTix.LOGGER.warn("Settings file {} could not be read, using the defaults", path, e);
            }
        }
        return object;
    }

    /**
     * The stored value of the key converted to the default's type, or the default when the key is
     * missing or holds something else.
     */
    @SuppressWarnings("unchecked")
    synchronized <T> T read(String key, T defaultValue) {
        if (json == null) {
            json = parse();
        }
        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull()) {
            return defaultValue;
        }
        try {
            // The default's runtime class drives the conversion; for example, with an Integer
            // default a stored 1.5 fails to convert and the default is returned.
            T value = (T) GSON.fromJson(element, defaultValue.getClass());
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Writes every value of this file, keeping keys that no loaded class defines.
     */
    public synchronized void save() {
        // Parsing first keeps the keys already in the file in the written result.
        if (json == null) {
            json = parse();
        }
        for (ConfigValue<?> value : values) {
            // get reads a value that was never read, so an untouched value is written back as the
            // file held it.
            json.add(value.getKey(), GSON.toJsonTree(value.get()));
        }
        Path path = getPath();
        // A failed write is only logged, and the in-memory JSON keeps the new values.
        try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            BradeTix.LOGGER.error("Settings file {} could not be written", path, e);
        }
    }
}
