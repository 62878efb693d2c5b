// Stand-in for Minecraft's client (intermediary class_310): holds the screen, player, world and client parts; runs tasks at once.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public final class_702 field_1713 = new class_702();
    // gameRenderer
    public final class_757 field_1773 = new class_757();
    // worldRenderer, inGameHud
    public final class_761 field_1769 = new class_761();
    public final class_329 field_1705 = new class_329(this);
    private final class_1041 window = new class_1041();
    private final class_320 session;
    private final class_3300 resourceManager = new class_3300();
    private final class_1060 textureManager = new class_1060(resourceManager);
    private final class_1071 skinProvider = new class_1071();
    private final class_1144 soundManager = new class_1144();
    private final class_898 entityRenderDispatcher = new class_898(this);
    private final class_918 itemRenderer = new class_918();
    private final class_776 blockRenderManager = new class_776();
    private final class_5599 entityModelLoader = new class_5599();
    private final class_9779.class_9781 renderTickCounter = new class_9779.class_9781();
    public class_1297 cameraEntity;
    public boolean paused;
    public int fps;

    public class_310(class_320 session) {
        this.session = session;
        instance = this;
    }

    // getInstance: the running client, made on first use
    public static class_310 method_1551() {
        // Builds a client with a fixed offline session on the first call; Minecraft's getInstance
        // just returns the instance, null before the client exists.
        if (instance == null) new class_310(new class_320("Player", java.util.UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes())));
        return instance;
    }

    // setScreen: closes the old screen and initializes the new one at the window's scaled size
    public void method_1507(class_437 screen) {
        // Minecraft also swaps a null screen for the title screen when no world is loaded; here
        // null simply leaves no screen open.
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    @Override
    public void execute(Runnable task) {
        // Runs the task at once on the calling thread, unlike Minecraft, which queues tasks from
        // other threads for its render thread.
        task.run();
    }

    // submit
    public CompletableFuture<Void> method_20493(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }

    // getNetworkHandler: the player's, or null without a player
    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    public class_320 method_1548() {
        return session;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_1071 method_1582() {
        return skinProvider;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_5599 method_31974() {
        return entityModelLoader;
    }

    // getRenderTickCounter
    public class_9779.class_9781 method_60646() {
        return renderTickCounter;
    }

    // getCameraEntity: the player when no other camera is set
    public class_1297 method_1560() {
        return cameraEntity != null ? cameraEntity : field_1724;
    }

    public boolean method_1493() {
        return paused;
    }

    // getCurrentFps
    public int method_47599() {
        return fps;
    }

    // isHudEnabled
    public static boolean method_1498() {
        return !method_1551().field_1690.hudHidden;
    }
}
