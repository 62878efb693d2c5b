// Stand-in for Minecraft's client play network handler (intermediary class_634).
package net.minecraft;

public class class_634 {
    private final class_2535 connection;

    public class_634(class_2535 connection) {
        this.connection = connection;
    }

    // getConnection
    public class_2535 method_48296() {
        return connection;
    }

    // getConnection (older name)
    public class_2535 method_2872() {
        return connection;
    }

    // sendPacket: the connection delivers a custom payload to the server side of this process
    public void method_52787(class_2596<?> packet) {
        connection.method_10743(packet);
    }
}
