// Stand-in for Minecraft's in-game HUD (intermediary class_329): draws nothing.
package net.minecraft;

public class class_329 {
    private final class_310 client;

    public class_329(class_310 client) {
        this.client = client;
    }

    public class_327 method_1756() {
        return client.field_1772;
    }

    // render: the HUD of one frame
    public void method_1753(class_332 context, class_9779 tickCounter) {
        method_55803(context, tickCounter);
    }

    // renderMainHud
    public void method_55803(class_332 context, class_9779 tickCounter) {
    }
}
