/*
 * Registers a command that, when a player runs it, replies with a translated message carrying
 * BradeTix.modVersion and sends that player a ClientInfoPacket if ModelManager has no client info
 * for them yet.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * 测试命令实现类
 * 用于测试模组的客户端版本和连接状态
 */
public class PingCommand {
    private static final String commandName = "ping";

    /**
     * 创建命令构建器
     * @return 命令构建器实例
     */
    public static LiteralArgumentBuilder<class_2168> createCommand() {
        // The raw cast turns the literal builder for commandName back into the declared builder
        // type; runPing is its only executor, so the command takes no arguments.
        return (LiteralArgumentBuilder) class_2170.method_9247(commandName)
                .executes(PingCommand::runPing);
    }

    /**
     * 执行命令逻辑
     * @param context 命令上下文
     * @return 命令执行结果
     * @throws CommandSyntaxException 命令语法异常
     */
    private static int runPing(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9207();
        player.method_43496(class_2561.method_43469(
                "message.yes_steve_model.client.ping_result",
                new Object[]{BradeTix.modVersion}
        ));
        if (!ModelManager.hasClientInfo(player)) {
            ModelManager.sendToPlayer(player, new ClientInfoPacket());
        }
        return 1;
    }
}
