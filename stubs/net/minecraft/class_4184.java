// Stand-in for Minecraft's camera (intermediary class_4184).
package net.minecraft;

public class class_4184 {
    // Where the camera stands; the host sets it.
    public class_243 pos = class_243.field_1353;

    // getPos
    public class_243 method_19326() {
        return pos;
    }
}
