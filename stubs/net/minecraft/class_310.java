package net.minecraft;

/** Stand-in for Minecraft's client: the one instance, its text renderer, and the screen that it shows in a GUI of a fixed size. */
public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final int width;
    private final int height;

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Minecraft calls removed() on the old screen first; this stub does not.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, width, height);
        }
    }
}
