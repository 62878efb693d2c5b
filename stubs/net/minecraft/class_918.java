// Stand-in for Minecraft's item renderer (intermediary class_918).
package net.minecraft;

public class class_918 {
    // getArmorGlintConsumer
    public static class_4588 method_27952(class_4597 provider, class_1921 layer, boolean glint) {
        // The glint flag is ignored; Minecraft adds the glint layer when it is true.
        return provider.getBuffer(layer);
    }
}
