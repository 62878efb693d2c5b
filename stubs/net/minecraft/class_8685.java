// Stand-in for Minecraft's player skin textures (intermediary class_8685): the skin and the cape.
package net.minecraft;

public record class_8685(class_2960 comp_1626, class_2960 comp_1628) {
    // capeTexture: the skin provider of the stand-in loads no cape
    public class_2960 comp_1627() {
        // Always null here; Minecraft returns the stored cape texture.
        return null;
    }
}
