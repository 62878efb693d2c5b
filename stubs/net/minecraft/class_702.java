// Stand-in for Minecraft's particle manager (intermediary class_702): keeps the particles added; none moves or draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    public final List<class_703> particles = new ArrayList<>();

    // addParticle
    public class_703 method_3056(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_703 particle = new class_703(effect, x, y, z, velocityX, velocityY, velocityZ);
        particles.add(particle);
        return particle;
    }
}
