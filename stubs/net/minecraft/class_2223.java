// Stand-in for Minecraft's particle argument type (intermediary class_2223): reads a particle id; no registry lookup.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2223 {
    // readParameters: the effect keeps the id it was read from
    public static class_2394 method_9418(StringReader reader, class_7225.class_7874 registries) throws CommandSyntaxException {
        class_2960 id = class_2960.method_60654(reader.getRemaining());
        reader.setCursor(reader.getTotalLength());
        return new class_2394() {
            @Override
            public String toString() {
                return id.toString();
            }
        };
    }
}
