/*
 * Carries a name with an on/off flag: the factories set the flag, write and read move both fields
 * through a class_2540 buffer in the same order, and handle enables or disables that name on the
 * player's data.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class StringBooleanPacket {

    private final String name;
    private final boolean enabled;

    /**
     * Private, so instances come only from the two factories or from read.
     */
    private StringBooleanPacket(final String name, final boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * For example, withEnabled(n) followed by write, read and handle ends in data.enable(n).
     */
    public static StringBooleanPacket withEnabled(final String name) {
        return new StringBooleanPacket(name, true);
    }

    public static StringBooleanPacket withDisabled(final String name) {
        return new StringBooleanPacket(name, false);
    }

    public void write(final class_2540 buffer) {
        // The name goes first, then the flag, and read must consume them in this order or the
        // fields misalign.
        buffer.method_10814(this.name);
        buffer.method_52964(this.enabled);
    }

    public static StringBooleanPacket read(final class_2540 buffer) {
        String name = buffer.method_19772();
        boolean enabled = buffer.readBoolean();
        return new StringBooleanPacket(name, enabled);
    }

    // Applies the name to the player's data if present: enabled adds it, otherwise it is disabled.
    public static void handle(StringBooleanPacket msg, @NotNull class_3222 player, @NotNull class_2535 ctx) {
        player.ooo00oOOOOo00Oo0O00OO0Oo()
                .ifPresent(data -> {
                    if (msg.enabled) {
                        data.enable(msg.name);
                    } else {
                        data.disable(msg.name);
                    }
                });
    }
}
