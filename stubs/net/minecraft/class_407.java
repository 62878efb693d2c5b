// Stand-in for Minecraft's confirm link screen (intermediary class_407).
package net.minecraft;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

public class class_407 extends class_437 {
    private final BooleanConsumer callback;
    private final String link;
    private final boolean linkTrusted;

    public class_407(BooleanConsumer callback, String link, boolean linkTrusted) {
        super(class_2561.method_43471(linkTrusted ? "chat.link.confirmTrusted" : "chat.link.confirm"));
        this.callback = callback;
        this.link = link;
        this.linkTrusted = linkTrusted;
    }

    // Host: answers the question as the yes or no button would.
    public void answer(boolean confirmed) {
        callback.accept(confirmed);
    }

    public String getLink() {
        return link;
    }
}
