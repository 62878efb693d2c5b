/*
 * Network payload carrying one string: encode writes it into a buffer, decode reads it back into a
 * new payload, and handle sends the text to the sending player inside an ExpressionTriggerPacket.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StringPayload {

    private final String text;

    public StringPayload(String text) {
        this.text = text;
    }

    /**
     * 将StringPayload对象编码进FriendlyByteBuf缓冲区
     * @param payload 待编码的StringPayload对象
     * @param buffer 目标缓冲区，用于写入数据
     */
    public static void encode(StringPayload payload, class_2540 buffer) {
        // decode must read fields in the same order encode writes them; here there is just one
        // string.
        buffer.method_10814(payload.text);
    }

    /**
     * 从class_2540缓冲区解码生成StringPayload对象
     * @param buf 需要解码的字节缓冲区
     * @return 解码后得到的StringPayload实例
     */
    public static StringPayload decode(class_2540 buf) {
        String text = buf.method_19772();
        return new StringPayload(text);
    }

    /**
     * 处理表达式负载并将其转发给相关实体
     * @param payload 表达式负载对象
     * @param player 发送该负载的玩家，可能为null
     * @param connection 网络连接（用于网络通信）
     */
    public static void handle(StringPayload payload, @Nullable class_1657 player, @NotNull class_2535 connection) {
        if (player != null && player.method_5805()) {
            // The packet pairs the player's id with the text and is sent only when a player is
            // present and passes method_5805; otherwise the payload is dropped.
            NetworkHandler.sendToEntity(new ExpressionTriggerPacket(player.method_5628(), payload.text), player);
        }
    }
}
