package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Settings written by the program (the extra player render editor's on Escape) are read back
 * after a restart; a missing or broken settings file gives the defaults.
 */
class SettingsTest {
    @AfterEach
    void resetConfigDir() {
        // The loader's config dir is shared state, so each test's temp dir is dropped afterwards.
        FabricLoader.getInstance().setConfigDir(null);
    }

    @Test
    void settingsRoundTripThroughTheFile(@TempDir Path dir) {
        FabricLoader.getInstance().setConfigDir(dir);
        // A fresh temp dir has no files yet, so both loads give the defaults asserted next.
        ConfigFile.CLIENT.load();
        ConfigFile.SERVER.load();
        assertEquals(10, ExtraPlayerRenderConfig.posX.get());
        assertEquals("default", ClientConfig.currentModel.get());
        assertTrue(ConfigHolder.ALLOW_SWITCH_MODEL.get());

        // The extra player render editor: the top-left handle moves the box, the bottom-right one
        // resizes it (the smaller of width and half the height), a right drag turns it by twice
        // the distance; Escape saves.
        ExtraPlayerRenderConfigScreen editor = new ExtraPlayerRenderConfigScreen();
        class_310.method_1551().method_1507(editor);
        // Drags the box's top-left corner by (15, 20): x goes from 10 to 25, y to 30.
        editor.method_25402(10, 10, 0);
        editor.method_25403(25, 30, 0, 15, 20);
        editor.method_25406(25, 30, 0);
        // With the box at (25, 30) and scale 40, this handle is at (25 + 40, 30 + 2 × 40) = (65,
        // 110); at (90, 150) the width is 65 and half the height 60, so scale becomes 60.
        editor.method_25402(65, 110, 0);
        editor.method_25403(90, 150, 0, 25, 40);
        editor.method_25406(90, 150, 0);
        // Button 1 dragged by 10 turns the rotation from its default 5 by 2 × 10, to 25.
        editor.method_25403(100, 160, 1, 10, 0);
        editor.method_25404(256, 0, 0);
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
        assertEquals(30, ExtraPlayerRenderConfig.posY.get());
        assertEquals(60.0, ExtraPlayerRenderConfig.scale.get());
        assertEquals(25.0, ExtraPlayerRenderConfig.rotation.get());
        assertEquals("alex", ClientConfig.currentModel.get());
        assertFalse(ConfigHolder.ALLOW_SWITCH_MODEL.get());
        // enabled was never set, so it keeps its default through the round trip.
        assertTrue(ConfigHolder.enabled.get());

        // r resets the editor only with Alt held.
        editor = new ExtraPlayerRenderConfigScreen();
        class_310.method_1551().method_1507(editor);
        // Without Alt, 'r' changes nothing, and Escape saves the 25 already there.
        editor.method_25400('r', 0);
        editor.method_25404(256, 0, 0);
        assertEquals(25, ExtraPlayerRenderConfig.posX.get());
        class_310.method_1551().method_1507(editor);
        class_3675.hold(342, true);
        editor.method_25400('R', 4);
        class_3675.hold(342, false);
        editor.method_25404(256, 0, 0);
        // Reloading from the file shows the reset was saved, not only set: posX 10, scale 40,
        // rotation 5.
        ConfigFile.CLIENT.load();
        assertEquals(10, ExtraPlayerRenderConfig.posX.get());
        assertEquals(40.0, ExtraPlayerRenderConfig.scale.get());
        assertEquals(5.0, ExtraPlayerRenderConfig.rotation.get());
    }

    @Test
    void brokenFileFallsBackToTheDefaults(@TempDir Path dir) throws Exception {
        FabricLoader.getInstance().setConfigDir(dir);
        Files.writeString(ConfigFile.CLIENT.getPath(), "{ this is not json");
        // These fields are static and the other test may already have put "alex" and 60 in them;
        // the defaults show load replaced them.
        ConfigFile.CLIENT.load();
        assertEquals("default", ClientConfig.currentModel.get());
        assertEquals(40.0, ExtraPlayerRenderConfig.scale.get());

        // A value of the wrong type falls back alone; the others are kept
        Files.writeString(ConfigFile.CLIENT.getPath(), "{\"extra_player_render_x\": \"left\", \"extra_player_render_y\": 30}");
        // x holds a string where a number belongs and falls back to 10, while y keeps 30.
        ConfigFile.CLIENT.load();
        assertEquals(10, ExtraPlayerRenderConfig.posX.get());
        assertEquals(30, ExtraPlayerRenderConfig.posY.get());
    }
}
