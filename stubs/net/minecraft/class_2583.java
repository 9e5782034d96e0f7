package net.minecraft;

/** Stand-in for Minecraft's Style: the colour of a text, if one is set. */
public final class class_2583 {
    private final Integer color;

    class_2583(Integer color) {
        this.color = color;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb);
    }
}
