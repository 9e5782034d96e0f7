package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's ElementListWidget, with the EntryListWidget members it inherits:
 * rows laid out from the top, itemHeight apart and shifted by the scroll amount. Only rows wholly
 * inside the list are drawn and take clicks; scrolling stops at both ends.
 */
public abstract class class_4265<E extends class_4265.class_4266<E>> implements class_364, class_4068, class_6379 {
    protected int field_22758;
    private final int height;
    private final int y;
    private final int itemHeight;
    private int x;
    private double scrollAmount;
    private final List<E> entries = new ArrayList<>();
    private E focused;

    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        this.field_22758 = width;
        this.height = height;
        this.y = y;
        this.itemHeight = itemHeight;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public int method_46426() {
        return x;
    }

    public int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected int method_25329() {
        return x + field_22758 - 6;
    }

    public int method_25322() {
        return 220;
    }

    public int method_25342() {
        return x + (field_22758 - method_25322()) / 2;
    }

    public E method_25336() {
        return focused;
    }

    public class_364 method_25399() {
        return focused;
    }

    /**
     * Draws nothing here, while Minecraft's list draws its background in the hook called before
     * the rows and its separators in the one called after.
     */
    protected void method_57715(class_332 context) {
    }

    protected void method_57713(class_332 context) {
    }

    private int rowTop(int index) {
        // Rows start right at y here, while Minecraft's list adds 4 pixels of padding above the
        // first row.
        return y + index * itemHeight - (int) scrollAmount;
    }

    private boolean shown(int index) {
        // Minecraft's list also draws rows cut off at its edges, clipped to the list, and takes
        // clicks on them.
        return rowTop(index) >= y && rowTop(index) + itemHeight <= y + height;
    }

    private int maxScroll() {
        return Math.max(0, entries.size() * itemHeight - height);
    }

    private E entryAt(double mouseX, double mouseY) {
        if (mouseX < method_25342() || mouseX >= method_25342() + method_25322()) {
            return null;
        }
        for (int i = 0; i < entries.size(); i++) {
            if (shown(i) && mouseY >= rowTop(i) && mouseY < rowTop(i) + itemHeight) {
                return entries.get(i);
            }
        }
        return null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_57715(context);
        E hovered = entryAt(mouseX, mouseY);
        for (int i = 0; i < entries.size(); i++) {
            if (shown(i)) {
                E entry = entries.get(i);
                entry.method_25343(context, i, rowTop(i), method_25342(), method_25322(), itemHeight - 2, mouseX, mouseY, entry == hovered, delta);
            }
        }
        method_57713(context);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        E entry = entryAt(mouseX, mouseY);
        if (entry == null || !entry.method_25402(mouseX, mouseY, button)) {
            return false;
        }
        focused = entry;
        return true;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Moves a full row per scroll step, while Minecraft's list moves half a row.
        scrollAmount = Math.max(0, Math.min(maxScroll(), scrollAmount - verticalAmount * itemHeight));
        return true;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + height;
    }

    /** Stand-in for ElementListWidget.Entry: one row, holding widgets. */
    public abstract static class class_4266<E extends class_4266<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                          int mouseX, int mouseY, boolean hovered, float delta);

        public abstract List<? extends class_364> method_25396();

        public abstract List<? extends class_6379> method_37025();
    }
}
