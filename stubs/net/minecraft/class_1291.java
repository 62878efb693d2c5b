// Stand-in for Minecraft's status effect (intermediary class_1291).
package net.minecraft;

public class class_1291 {
    // getName: translatable text of the effect's registry id
    public class_2561 method_5560() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return class_2561.method_43471(id == null ? "effect.unregistered_sadface" : "effect." + id.method_12836() + "." + id.method_12832().replace('/', '.'));
    }
}
