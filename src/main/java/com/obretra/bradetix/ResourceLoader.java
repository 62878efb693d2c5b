package com.obretra.bradetix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Server start: reads the server settings and creates the model folders where missing. The
 * models in them are loaded by the native core when the server starts (ServerLifecycle).
 */
public final class ResourceLoader {
    /**
     * An IOException from any step ends load, and later steps do not run.
     */
    public static void load() throws IOException {
        ConfigFile.SERVER.load();
        Path root = FabricLoader.getInstance().getConfigDir().resolve(BradeTix.MOD_ID);
        // createDirectories also succeeds when the folder already exists, so both paths are set on
        // every start.
        ModelPaths.customDir = Files.createDirectories(root.resolve("custom"));
        ModelPaths.authDir = Files.createDirectories(root.resolve("auth"));
    }
}
