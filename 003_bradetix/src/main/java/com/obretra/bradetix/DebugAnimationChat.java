/*
 * Singleton DebugLogger that formats a message with String.format and shows it under a fixed
 * translation key through class_310's executor; it drops the message when field_1724 is null.
 */
package com.obretra.bradetix;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class DebugAnimationChat implements DebugLogger {

    public static final DebugAnimationChat INSTANCE = new DebugAnimationChat();

    private DebugAnimationChat() {
    }

    @Override
    public void log(String pszAtlas, Object... pParms) {
        if (class_310.method_1551().field_1724 == null) {
            return;
        }
        // The lambda reads field_1724 again when it runs, after the null check above, and
        // formatting happens inside the task, so a bad format string fails there rather than in
        // log.
        class_310.method_1551().execute(() -> class_310.method_1551().field_1724.method_43496(class_2561.method_43469("message.yes_steve_model.model.debug_animation.output",
                new Object[]{String.format(pszAtlas, pParms)})));
    }

}
