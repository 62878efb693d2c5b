package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 客户端信息数据包
 * 用于在服务器和客户端之间同步基本信息
 * 包含模组版本和启用状态
 */
public class ClientInfoPacket {
    // 模组版本号
    private final String version;
    // 模组是否启用
    private final boolean enabled;

    /**
     * 创建客户端信息数据包
     * 自动填充当前版本和配置状态
     */
    public ClientInfoPacket() {
        // The version string sent is fixed here and is separate from the version shown by the ping
        // reply.
        this("2.4.0", ConfigHolder.enabledOption.get());
    }

    /**
     * 创建指定版本的客户端信息数据包
     * @param version 模组版本
     * @param enabled 是否启用
     */
    private ClientInfoPacket(String version, boolean enabled) {
        this.version = version;
        this.enabled = enabled;
    }

    /**
     * 从缓冲区解码数据包
     * @param buf 包含数据包数据的缓冲区
     * @return 解码后的数据包实例
     */
    public static ClientInfoPacket decode(class_2540 buf) {
        // The decode order must match encode: the string first, then the boolean.
        String version = buf.method_19772();
        boolean enabled = buf.readBoolean();
        return new ClientInfoPacket(version, enabled);
    }

    /**
     * 将数据包编码到缓冲区
     * @param packet 要编码的数据包
     * @param buf 目标缓冲区
     */
    public static void encode(ClientInfoPacket packet, class_2540 buf) {
        buf.method_10814(packet.version);
        buf.writeBoolean(packet.enabled);
    }

    /**
     * 处理接收到的客户端信息数据包
     * 交由客户端处理方法处理
     * @param packet 接收到的数据包
     * @param player 目标玩家
     * @param connection 网络连接
     */
    public static void handle(ClientInfoPacket packet, @Nullable class_1657 player,
                            @NotNull class_2535 connection) {
        // This delegates to client-only code, so a dedicated server must never call it.
        handleClient(packet, player, connection);
    }

    /**
     * 客户端处理逻辑
     * 更新服务器版本信息并发送版本确认
     * @param packet 接收到的数据包
     * @param player 目标玩家
     * @param connection 网络连接
     */
    @Environment(EnvType.CLIENT)
    private static void handleClient(ClientInfoPacket packet, @Nullable class_1657 player,
                                   @NotNull class_2535 connection) {
        // The server version is recorded before the readiness check, which may depend on it.
        ModelManager.setServerVersion(connection, packet.version);
        ClientState.enabled = packet.enabled;
        // A version reply is sent back only once the connection is ready.
        if (ModelManager.isServerReady(connection)) {
            connection.method_10743(ModelManager.channel.send(
                    new VersionPacket(),
                    PacketDirection.PLAY_TO_SERVER
            ));
        }
    }
}
