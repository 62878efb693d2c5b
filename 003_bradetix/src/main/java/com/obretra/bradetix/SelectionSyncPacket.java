/*
 * Carries a set of selected names between sides. write sends a count followed by each name, and
 * read rebuilds a set from that same sequence, so the two methods must stay in step. handle
 * applies the names to a player's model data and does nothing when the player is null.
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

public class SelectionSyncPacket {
    private final Set<String> names;

    public SelectionSyncPacket(Set<String> selections) {
        this.names = selections;
    }

    public void write(class_2540 buffer) {
        // The count goes first so read knows how many strings follow; the names are sent in the
        // set's iteration order.
        buffer.method_10804(this.names.size());
        for (String selectedName : this.names) {
            buffer.method_10814(selectedName);
        }
    }

    public static SelectionSyncPacket read(class_2540 buffer) {
        int selectedNamesSize = buffer.method_10816();
        // Duplicate names in the stream collapse, so the rebuilt set can be smaller than the count
        // that was read.
        Set<String> selectedNamesSet = Sets.newHashSet();
        for (int i = 0; i < selectedNamesSize; ++i) {
            String selectedName = buffer.method_19772();
            selectedNamesSet.add(selectedName);
        }
        return new SelectionSyncPacket(selectedNamesSet);
    }

    public static void handle(SelectionSyncPacket packet, @Nullable class_1657 player, @NotNull class_2535 network) {
        if (player != null) {
            applyTo(packet, player);
        }
    }

    /**
     * applyTo is present only in the client environment.
     */
    @Environment(EnvType.CLIENT)
    private static void applyTo(SelectionSyncPacket packet, class_1657 player) {
        // Nothing happens when the player has no model data; the packet's own set is the value
        // handed over.
        player.getModelData().ifPresent(model -> model.setSelectedNames(packet.names));
    }
}
