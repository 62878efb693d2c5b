// Stand-in for Minecraft's network connection (intermediary class_2535): keeps the packets sent on it.
package net.minecraft;

import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;
import java.util.ArrayList;
import java.util.List;

public class class_2535 {
    private final class_2598 side;
    // The netty channel; an embedded one, so channel attributes work.
    private Channel field_11651 = new EmbeddedChannel();
    // Packets sent on this connection, oldest first.
    public final List<class_2596<?>> sentPackets = new ArrayList<>();

    public class_2535(class_2598 side) {
        this.side = side;
    }

    // isOpen
    public boolean method_10758() {
        return field_11651.isOpen();
    }

    // send
    public void method_10743(class_2596<?> packet) {
        sentPackets.add(packet);
        // On a client's connection (it receives clientbound packets) a custom payload is delivered to the
        // server side of this process.
        if (side == class_2598.field_11942 && packet instanceof class_2817 custom) {
            net.fabricmc.fabric.impl.networking.LocalNetwork.sendToServer(custom.payload());
        }
    }
}
