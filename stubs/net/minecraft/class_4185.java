package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's ButtonWidget, with the ClickableWidget members it inherits:
 * a box with a message, pressed by a left click while active and visible.
 */
public class class_4185 implements class_364, class_4068, class_6379 {
    protected static final class_7841 field_40754 = Supplier::get;

    private int x;
    private int y;
    protected int field_22758;
    protected int field_22759;
    protected boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private class_2561 message;
    private final class_4241 onPress;

    /**
     * The narration supplier is ignored here, while Minecraft's button keeps it to build what the
     * narrator reads.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
        this.onPress = onPress;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_25358(int width) {
        this.field_22758 = width;
    }

    public int method_25368() {
        return field_22758;
    }

    public int method_25364() {
        return field_22759;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_49606() {
        return field_22762;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) {
            field_22762 = method_25405(mouseX, mouseY);
            method_48579(context, mouseX, mouseY, delta);
        }
    }

    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws only the centred message, while Minecraft's button draws its sprite under the
        // message.
        context.method_27534(class_310.method_1551().field_1772, message, x + field_22758 / 2, y + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || !method_25405(mouseX, mouseY)) {
            return false;
        }
        // No click sound is played before onPress here, unlike Minecraft's button.
        onPress.onPress(this);
        return true;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }
}
