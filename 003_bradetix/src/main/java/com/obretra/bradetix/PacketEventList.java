/*
 * Carries a start tick, a list of named events that each hold a float, and an end tick, moving
 * them between a buffer and a player's animation event handler. encode and decode must keep the
 * same field order: start tick, event count, then each name followed by its float, then end tick.
 * handle passes a packet on to the handler only when its end tick is -1.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PacketEventList {
    public final int startTick;
    public final List<ReferenceFloatPair<String>> events;
    /**
     * -1 means no end tick; the two-argument constructor sets this value.
     */
    private final int endTick;

    public PacketEventList(int time, List<ReferenceFloatPair<String>> events, int endTime) {
        this.startTick = time;
        this.events = events;
        this.endTick = endTime;
    }

    public PacketEventList(int time, List<ReferenceFloatPair<String>> events) {
        this(time, events, -1);
    }

    public static void encode(PacketEventList pkt, class_2540 buf) {
        buf.method_10804(pkt.startTick);
        buf.method_52997(pkt.events.size());
        for (ReferenceFloatPair<String> event : pkt.events) {
            buf.method_10814(event.first());
            buf.method_52941(event.secondFloat());
        }
        buf.method_10804(pkt.endTick);
    }

    public static PacketEventList decode(class_2540 buf) {
        int startTick = buf.method_10816();
        // The count is read as one signed byte; a negative value makes newArrayListWithCapacity
        // throw IllegalArgumentException.
        int size = buf.readByte();
        List<ReferenceFloatPair<String>> events = Lists.newArrayListWithCapacity(size);
        for (int i = 0; i < size; i++) {
            events.add(ReferenceFloatPair.of(buf.method_19772(), buf.readFloat()));
        }
        return new PacketEventList(startTick, events, buf.method_10816());
    }

    public static void handle(PacketEventList pkt, @Nullable class_1657 player, @NotNull class_2535 conn) {
        if (player == null) {
            return;
        }
        // only packets without an end tick are applied
        if (pkt.endTick != -1) {
            return;
        }
        // Does nothing when no handler is present for the player.
        player.getAnimationEventHandler().ifPresent(h -> h.handleEvents(pkt));
    }

}
