/*
 * Carries a version string over the network: read and write encode it as one buffer string, and
 * handle records it for the connection. The no-argument constructor uses a fixed string.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class ProtocolVersion
{
    private final String version;

    public ProtocolVersion()
    {
        this("2.2.3");
    }

    public ProtocolVersion(String str)
    {
        this.version = str;
    }

    public static ProtocolVersion read(class_2540 buf)
    {
        return new ProtocolVersion(buf.method_19772());
    }

    public static void write(ProtocolVersion protocolVersion, class_2540 buf)
    {
        buf.method_10814(protocolVersion.version);
    }

    public static void handle(ProtocolVersion protocolVersion, @NotNull class_3222 player, @NotNull class_2535 connection)
    {
        // When setVersionIfAbsent returns true, the player's model state is marked unsynced, the
        // model is synced again with the flag true, and the current model path is cleared.
        if (NetworkHandler.setVersionIfAbsent(connection, protocolVersion.version))
        {
            player.getModelState().ifPresent(state -> state.setSynced(false));
            ModelSyncHelper.syncPlayerModel(player, true);
            ModelPaths.setCurrent(player, null);
        }
    }
}
