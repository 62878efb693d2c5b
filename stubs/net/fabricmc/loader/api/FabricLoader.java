// Stand-in for Fabric Loader's FabricLoader: the loaded mods, the running side and the game and config folders, set by the host.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.metadata.ModMetadata;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private EnvType environmentType = EnvType.CLIENT;
    private Path gameDir = Path.of("").toAbsolutePath();
    private Path configDir;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        // Only mods the host added count: unlike Fabric, "minecraft" and "fabricloader" are never
        // loaded here.
        return mods.containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableCollection(mods.values());
    }

    /** CLIENT unless the host set SERVER: the stand-in runs as a client with an integrated server. */
    public EnvType getEnvironmentType() {
        return environmentType;
    }

    /** The working directory unless the host set another. */
    public Path getGameDir() {
        return gameDir;
    }

    /** The folder the host set, or "config" under the game folder; created when first asked for. */
    public Path getConfigDir() {
        Path dir = configDir != null ? configDir : gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create the config folder " + dir, e);
        }
        return dir;
    }

    // ---- host side: what the program that starts the mod sets ----

    /** Marks a mod as loaded, with its display name and version; returns its container. */
    public ModContainer addMod(String id, String name, String version) {
        ModContainer container = new LoadedMod(id, name, version);
        mods.put(id, container);
        return container;
    }

    public void removeMod(String id) {
        mods.remove(id);
    }

    public void setEnvironmentType(EnvType environmentType) {
        this.environmentType = environmentType;
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath();
    }

    /** Sets the config folder; null goes back to "config" under the game folder. */
    public void setConfigDir(Path configDir) {
        this.configDir = configDir == null ? null : configDir.toAbsolutePath();
    }

    private record LoadedMod(String id, String name, String version) implements ModContainer, ModMetadata, Version {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Version getVersion() {
            return this;
        }

        @Override
        public String getFriendlyString() {
            return version;
        }
    }
}
