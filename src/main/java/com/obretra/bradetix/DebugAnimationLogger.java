/*
 * Singleton sink that formats each message with String.format and hands it, wrapped in a
 * translatable text, to field_1724 through execute.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class DebugAnimationLogger implements MessageSink {

    public static final DebugAnimationLogger INSTANCE = new DebugAnimationLogger();

    private DebugAnimationLogger() {
    }

    @Override
    public void log(String message, Object... args) {
        // Drops the message when field_1724 is null; the queued lambda reads field_1724 again when
        // it runs.
        if (class_310.method_1551().field_1724 == null) {
            return;
        }
        class_310.method_1551().execute(() -> {
            class_310.method_1551().field_1724.method_43496(class_2561.method_43469("message.yes_steve_model.model.debug_animation.output", new Object[]{String.format(message, args)}));
        });
    }
}
