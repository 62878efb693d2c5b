package com.obretra.bradetix;

import net.minecraft.class_310;

/**
 * Hands a task to the client thread, which runs it on its next pass.
 */
public final class ClientTaskRunner {
    private ClientTaskRunner() {
    }

    public static void runOnClient(Runnable task) {
        class_310.method_1551().execute(task);
    }
}
