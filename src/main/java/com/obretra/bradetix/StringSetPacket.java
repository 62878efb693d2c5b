/*
 * Carries a set of strings to the client. write emits the count and then each string, and read
 * rebuilds them into a hash set. sync hands the set to the player's animation state data when a
 * player is given.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StringSetPacket {

    private final Set<String> strings;

    public StringSetPacket(Set<String> strings) {
        this.strings = strings;
    }

    public void write(class_2540 buf) {
        // The count goes first so read knows how many strings follow; strings go out in the set's
        // iteration order.
        buf.method_10804(strings.size());
        for (String s : this.strings) {
            buf.method_10814(s);
        }
    }

    public static StringSetPacket read(class_2540 buf) {
        int size = buf.method_10816();
        // A hash set keeps no order, and any repeated string read back collapses into one entry.
        Set set = Sets.newHashSet();
        for (int i = 0; i < size; i++) {
            set.add(buf.method_19772());
        }
        return new StringSetPacket(set);
    }

    public static void sync(StringSetPacket packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        // With a null player the packet is ignored.
        if (player != null) applyToClient(packet, player);
    }

    @Environment(EnvType.CLIENT)
    private static void applyToClient(StringSetPacket packet, class_1657 player) {
        // When the player has no animation state data, nothing is changed.
        player.getAnimationStateData().ifPresent(cap -> cap.setValues(packet.strings));
    }
}
