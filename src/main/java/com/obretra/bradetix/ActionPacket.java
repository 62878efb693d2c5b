/*
 * Carries a named action with an on/off flag, written as a string then a boolean and read back in
 * that same order. On handling, the player's action capability gains the name when the flag is set
 * and loses it when it is clear; nothing happens if the capability is absent.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class ActionPacket {
    private final String name;
    private final boolean flag;

    private ActionPacket(String str, boolean z2) {
        this.name = str;
        this.flag = z2;
    }

    /**
     * Together with disable and read, this is the only way to build an instance, because the
     * constructor is private.
     */
    public static ActionPacket enable(String str) {
        return new ActionPacket(str, true);
    }

    public static ActionPacket disable(String str) {
        return new ActionPacket(str, false);
    }

    public void write(class_2540 friendlyByteBuf) {
        friendlyByteBuf.method_10814(this.name);
        friendlyByteBuf.method_52964(this.flag);
    }

    public static ActionPacket read(class_2540 friendlyByteBuf) {
        String actionName = friendlyByteBuf.method_19772();
        boolean readBoolean = friendlyByteBuf.readBoolean();
        return new ActionPacket(actionName, readBoolean);
    }

    public static void handle(ActionPacket packet, @NotNull class_3222 player, @NotNull class_2535 networkManager) {
        player.getActionCapability().ifPresent(holder -> {
            if (packet.flag) {
                holder.add(packet.name);
            } else {
                holder.remove(packet.name);
            }
        });
    }
}
