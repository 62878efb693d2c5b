/*
 * Static helpers for chat prefixes, permission checks and sending command feedback. A permission
 * check passes on the normal level test or when the entity is the local client's own player.
 * sendMessage defers its work to the running server's thread and picks the command source there.
 */
package com.obretra.bradetix;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class MessageUtil {
    private static final String PREFIX = "§6§l【§aYSM§6§l】§r";

    public static ITextComponent withPrefix(ITextComponent text) {
        return new StringTextComponent(PREFIX).func_230529_a_(text);
    }

    public static boolean isLocalPlayer(Entity entity) {
        // Compares the entity UUID with the session profile id. The dist test makes this false
        // everywhere except the client distribution.
        return entity != null && FMLEnvironment.dist == Dist.CLIENT && entity.func_110124_au().equals(Minecraft.func_71410_x().func_110432_I().func_148256_e().getId());
    }

    public static boolean hasPermission(@Nullable Entity entity, int level) {
        if (entity == null) {
            return false;
        }
        // The normal permission level is tried first. Failing that, only the local player is let
        // through.
        if (entity.func_211513_k(level)) {
            return true;
        }
        return isLocalPlayer(entity);
    }

    public static boolean hasPermission(CommandSource source, int level) {
        if (source.func_197034_c(level)) {
            return true;
        }
        // The source's entity is null-checked before isLocalPlayer is called on it.
        return source.func_197022_f() != null && isLocalPlayer(source.func_197022_f());
    }

    public static void sendMessage(@Nullable CommandSource source, ITextComponent text, boolean broadcast) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server running, for example on a client connected to a remote server, the
        // message is silently dropped.
        if (server == null) {
            return;
        }
        server.execute(() -> {
            CommandSource commandSource = null;
            if (source != null && source.func_197022_f() instanceof ServerPlayerEntity) {
                // The player is looked up again by UUID on the server thread, so a player who has
                // since left yields null and the message falls back to the server source.
                ServerPlayerEntity player = server.func_184103_al().func_177451_a(source.func_197022_f().func_110124_au());
                if (player != null) {
                    commandSource = player.func_195051_bN();
                }
            }
            if (commandSource == null) {
                commandSource = server.func_195573_aM();
            }
            commandSource.func_197030_a(text, broadcast);
        });
    }
}
