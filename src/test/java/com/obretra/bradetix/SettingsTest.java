package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Settings written by the program are read back after a restart; a missing or broken settings
 * file gives the defaults. The server start creates its model folders and lists their models.
 */
class SettingsTest {
    @AfterEach
    void resetConfigDir() {
        FabricLoader.getInstance().setConfigDir(null);
    }

    @Test
    void settingsRoundTripThroughTheFile(@TempDir Path dir) {
        FabricLoader.getInstance().setConfigDir(dir);
        ConfigFile.CLIENT.load();
        ConfigFile.SERVER.load();
        assertEquals(10, ExtraPlayerRenderConfig.posX.get());
        assertEquals("default", ClientConfig.currentModel.get());
        assertTrue(ConfigHolder.ALLOW_SWITCH_MODEL.get());

        // What ExtraPlayerRenderConfigScreen does on close, and the chosen model
        ExtraPlayerRenderConfig.posX.set(25);
        ExtraPlayerRenderConfig.posX.save();
        ExtraPlayerRenderConfig.scale.set(60.5);
        ExtraPlayerRenderConfig.scale.save();
        ClientConfig.currentModel.set("alex");
        ClientConfig.currentModel.save();
        ConfigHolder.ALLOW_SWITCH_MODEL.set(false);
        ConfigHolder.ALLOW_SWITCH_MODEL.save();
        assertTrue(Files.isRegularFile(ConfigFile.CLIENT.getPath()));
        assertTrue(Files.isRegularFile(ConfigFile.SERVER.getPath()));

        // Restart: the values are read from the files again
        ConfigFile.CLIENT.load();
        ConfigFile.SERVER.load();
        assertEquals(25, ExtraPlayerRenderConfig.posX.get());
        assertEquals(60.5, ExtraPlayerRenderConfig.scale.get());
        assertEquals(10, ExtraPlayerRenderConfig.posY.get());
        assertEquals("alex", ClientConfig.currentModel.get());
        assertFalse(ConfigHolder.ALLOW_SWITCH_MODEL.get());
        assertTrue(ConfigHolder.enabled.get());
    }

    @Test
    void brokenFileFallsBackToTheDefaults(@TempDir Path dir) throws Exception {
        FabricLoader.getInstance().setConfigDir(dir);
        Files.writeString(ConfigFile.CLIENT.getPath(), "{ this is not json");
        ConfigFile.CLIENT.load();
        assertEquals("default", ClientConfig.currentModel.get());
        assertEquals(40.0, ExtraPlayerRenderConfig.scale.get());

        // A value of the wrong type falls back alone; the others are kept
        Files.writeString(ConfigFile.CLIENT.getPath(), "{\"extra_player_render_x\": \"left\", \"extra_player_render_y\": 30}");
        ConfigFile.CLIENT.load();
        assertEquals(10, ExtraPlayerRenderConfig.posX.get());
        assertEquals(30, ExtraPlayerRenderConfig.posY.get());
    }

    @Test
    void serverStartCreatesTheModelFoldersAndListsTheirModels(@TempDir Path dir) throws Exception {
        FabricLoader.getInstance().setConfigDir(dir);
        ResourceLoader.load();
        assertTrue(Files.isDirectory(ModelPaths.customDir));
        assertTrue(Files.isDirectory(ModelPaths.authDir));
        // A folder holding PNG files is a model keyed as the store keys names, its textures the
        // file names; a folder without one is none. The auth/ models are the whitelist, and
        // "default" is offered though no folder holds it.
        Files.createDirectories(ModelPaths.customDir.resolve("Red Knight"));
        Files.write(ModelPaths.customDir.resolve("Red Knight/red.PNG"), new byte[0]);
        Files.write(ModelPaths.customDir.resolve("Red Knight/notes.txt"), new byte[0]);
        Files.createDirectories(ModelPaths.customDir.resolve("empty"));
        Files.createDirectories(ModelPaths.authDir.resolve("secret"));
        Files.write(ModelPaths.authDir.resolve("secret/x.png"), new byte[0]);
        NativeLoader.load();
        assertTrue(ModelPaths.addLoadListener(result -> assertTrue(result.isValid()), null));
        assertEquals(Set.of("default", "red_knight", "secret"), ModelPaths.getModels().keySet());
        assertEquals(List.of("red"), ModelPaths.find("red_knight").orElseThrow().getFiles());
        assertEquals(List.of("default"), ModelPaths.find("default").orElseThrow().getFiles());
        assertEquals(Set.of("secret"), ModelPaths.getAuthModels());
    }
}
