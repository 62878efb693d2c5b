/*
 * Carries a set of strings in a packet. write puts the count and then each string into the buffer,
 * and read rebuilds a HashSet in that same order. handle gives the set to a non-null player's name
 * holder.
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

public class StringSetPacket2 {

    private final Set<String> names;

    public StringSetPacket2(Set<String> set) {
        this.names = set;
    }

    public void write(class_2540 friendlyByteBuf) {
        friendlyByteBuf.method_10804(this.names.size());
        for (String str : this.names) {
            friendlyByteBuf.method_10814(str);
        }
    }

    public static StringSetPacket2 read(class_2540 friendlyByteBuf) {
        // Duplicate strings collapse into one set entry, so the set can end up smaller than the
        // count.
        int size = friendlyByteBuf.method_10816();
        Set set = Sets.newHashSet();
        for (int i = 0; i < size; i++) {
            set.add(friendlyByteBuf.method_19772());
        }
        return new StringSetPacket2(set);
    }

    public static void handle(StringSetPacket2 stringSetPacket, @Nullable class_1657 player, @NotNull class_2535 networkManager) {
        // With a null player nothing is updated and the packet is dropped.
        if (player != null) {
            applyToPlayer(stringSetPacket, player);
        }
    }

    @Environment(EnvType.CLIENT)
    private static void applyToPlayer(StringSetPacket2 stringSetPacket, class_1657 player) {
        // Nothing happens when the player has no name holder; the holder gets this packet's own
        // set.
        player.getNameHolder().ifPresent(holder -> holder.setValues(stringSetPacket.names));
    }

}
