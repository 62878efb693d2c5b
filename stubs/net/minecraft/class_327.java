// Stand-in for Minecraft's text renderer (intermediary class_327): every character is 6 pixels wide, lines 9 high.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public static final int CHAR_WIDTH = 6;
    // fontHeight
    public final int field_2000 = 9;

    // getWidth(String)
    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    // getWidth(OrderedText)
    public int method_30880(class_5481 text) {
        return method_1727(text.asString());
    }

    // wrapLines: breaks at spaces so each line fits the width
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ", -1)) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            // A single word wider than the width stays unsplit here, unlike Minecraft.
            if (line.length() > 0 && method_1727(candidate) > width) {
                String done = line.toString();
                lines.add(() -> done);
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(candidate);
            }
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }
}
