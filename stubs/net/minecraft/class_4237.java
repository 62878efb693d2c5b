// Stand-in for Minecraft's sound loader (intermediary class_4237).
package net.minecraft;

import java.io.FileNotFoundException;
import java.util.concurrent.CompletableFuture;

public class class_4237 {
    private final class_3300 resourceManager;

    public class_4237(class_3300 resourceManager) {
        this.resourceManager = resourceManager;
    }

    // loadStreamed: the sound file from the resources, as an audio stream
    public CompletableFuture<class_4234> method_19744(class_2960 id, boolean repeatInstantly) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                // repeatInstantly is ignored; Minecraft wraps the stream to loop.
                return new class_4228(resourceManager.method_14486(id).orElseThrow(() -> new FileNotFoundException(id.toString())).method_14482());
            } catch (java.io.IOException e) {
                throw new java.util.concurrent.CompletionException(e);
            }
        }, class_156.method_55473());
    }
}
