package net.minecraft;

/** Stand-in for Minecraft's TextRenderer: a fixed-width font, 6 pixels a character and 9 a line. */
public class class_327 {
    public final int field_2000 = 9;

    /**
     * Minecraft sums each glyph's own width; here every character counts 6.
     */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
