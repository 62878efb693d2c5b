// Stand-in for Minecraft's inventory screen (intermediary class_490).
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_490 extends class_437 {
    public class_490(class_1657 player) {
        super(class_2561.method_43471("container.crafting"));
    }

    // drawEntity: through the entity's renderer
    public static void method_48472(class_332 context, float x, float y, float size, Vector3f translation, Quaternionf rotation, Quaternionf cameraRotation, class_1309 entity) {
        // The x, y, size, translation and both rotations are ignored here, unlike Minecraft, which
        // uses them to place, scale and turn the entity on screen.
        class_310.method_1551().method_1561().method_3954(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, context.method_51448(), new class_4597.class_4598(), 0xF000F0);
    }
}
