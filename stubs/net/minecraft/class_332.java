// Stand-in for Minecraft's draw context (intermediary class_332): holds the matrices; draws nothing.
package net.minecraft;

import java.util.List;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();

    public class_332(class_310 client) {
        this.client = client;
    }

    // getMatrices
    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25292(int x1, int x2, int y, int color) {
    }

    public void method_25301(int x, int y1, int y2, int color) {
    }

    // fill
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    // fillGradient
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
    }

    // drawTextWithShadow: returns the x after the text
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        // Unlike Minecraft, only this text method records its string in class_1921.REQUESTED; the
        // others record nothing.
        class_1921.REQUESTED.add("text " + text);
        return x + textRenderer.method_1727(text);
    }

    public int method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        return x + textRenderer.method_30880(text);
    }

    // drawText
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        // The shadow flag and color are ignored.
        return x + textRenderer.method_1727(text.getString());
    }

    // drawCenteredTextWithShadow
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
    }

    public void method_35719(class_327 textRenderer, class_5481 text, int centerX, int y, int color) {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
    }

    // drawWrappedText
    public void method_51440(class_327 textRenderer, class_2561 text, int x, int y, int width, int color) {
    }

    // drawTooltip
    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
    }

    // drawTexture(texture, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight)
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
    }

    // drawTexture(texture, x, y, u, v, width, height)
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
    }
}
