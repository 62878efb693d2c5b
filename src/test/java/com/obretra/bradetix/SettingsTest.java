package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Settings written by the program are read back after a restart; a missing or broken settings
 * file gives the defaults. The server start creates its model folders.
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
    void serverStartCreatesTheModelFoldersAndLoadsNothing(@TempDir Path dir) throws Exception {
        FabricLoader.getInstance().setConfigDir(dir);
        ResourceLoader.load();
        assertTrue(Files.isDirectory(ModelPaths.customDir));
        assertTrue(Files.isDirectory(ModelPaths.authDir));
        // The native core's stand-in finds no model, and the start goes on.
        NativeLoader.load();
        assertFalse(ModelPaths.addLoadListener(result -> { }, null));
    }
}
