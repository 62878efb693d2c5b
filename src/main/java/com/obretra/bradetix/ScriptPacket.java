package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Upload done: the server sends it after an uploaded model file was written. It carries no data.
 */
public class ScriptPacket {
    public ScriptPacket() {
    }

    /**
     * Nothing is written or read, so the payload is empty and read always yields a fresh instance.
     */
    public static void write(ScriptPacket packet, class_2540 buf) {
    }

    public static ScriptPacket read(class_2540 buf) {
        return new ScriptPacket();
    }

    /**
     * The file-manager screen this notice would refresh exists in no folder, so the client does
     * nothing more with it.
     */
    public static void handle(ScriptPacket packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
    }
}
