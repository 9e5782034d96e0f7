package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's DrawContext: it draws no pixels, but records each text that it draws
 * as "X Y text" (a tooltip as "X Y tooltip: text"), so that a frame can be read. Fills leave no trace.
 */
public class class_332 {
    public final List<String> texts = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_49601(int x, int y, int width, int height, int color) {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(x + " " + y + " " + text);
        return x + textRenderer.method_1727(text);
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        texts.add(x + " " + y + " tooltip: " + text.getString());
    }
}
