/*
 * Carries a revision number and a list of string/float pairs to a server-side player. encode
 * writes the revision, then the entry count, then each string followed by its float. decode must
 * read the same fields in that order, and handle passes the result to the player's model data if
 * the player has any.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.List;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class ModelSyncPacket {
    public final int revision;
    public final List<ReferenceFloatPair<String>> entries;

    public ModelSyncPacket(int revision, List<ReferenceFloatPair<String>> entries) {
        this.revision = revision;
        this.entries = entries;
    }

    public static void encode(ModelSyncPacket packet, class_2540 buf) {
        buf.method_10804(packet.revision);
        buf.method_52997(packet.entries.size());
        for (ReferenceFloatPair pair : packet.entries) {
            buf.method_10814((String) pair.first());
            buf.method_52941(pair.secondFloat());
        }
    }

    public static ModelSyncPacket decode(class_2540 buf) {
        int revision = buf.method_10816();
        // The count is read as a single byte, so encode's count must be written at that same width
        // for the pairs that follow to line up.
        byte readByte = buf.readByte();
        List list = Lists.newArrayListWithCapacity(readByte);
        for (int i = 0; i < readByte; i++) {
            list.add(ReferenceFloatPair.of(buf.method_19772(), buf.readFloat()));
        }
        return new ModelSyncPacket(revision, list);
    }

    public static void handle(ModelSyncPacket packet, @NotNull class_3222 player, @NotNull class_2535 connection) {
        player.getModelData().ifPresent(data -> data.receive(packet));
    }
}
