// Stand-in for Minecraft's texture base class (intermediary class_1044): no GPU, so its GL id is only a number.
package net.minecraft;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1044 implements AutoCloseable {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    protected int field_5204 = -1;

    // getGlId: given on first use
    public int method_4624() {
        if (field_5204 == -1) field_5204 = NEXT_ID.getAndIncrement();
        return field_5204;
    }

    // clearGlId
    public void method_4528() {
        // Minecraft also deletes the GL texture.
        field_5204 = -1;
    }

    // load
    public abstract void method_4625(class_3300 manager) throws IOException;

    @Override
    public void close() {
    }
}
