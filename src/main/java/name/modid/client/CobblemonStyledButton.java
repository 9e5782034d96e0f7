/*
 * Draws the button as a filled rectangle with a border and a centred label. The colours depend on
 * field_22763 and on method_49606: when field_22763 is false the inactive body and text colours
 * are used.
 */
package name.modid.client;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * Button in the config screen's dark palette.
 */
public class CobblemonStyledButton extends class_4185 {

    /**
     * ARGB values whose top byte is 0xFF, so every colour is fully opaque.
     */
    private static final int BODY = 0xFF1E283C;
    private static final int BODY_HOVERED = 0xFF2C3C5A;
    private static final int BODY_INACTIVE = 0xFF14181F;
    private static final int BORDER = 0xFF32466E;
    private static final int BORDER_HOVERED = 0xFF648CC8;
    private static final int TEXT = 0xFFFFFFFF;
    private static final int TEXT_INACTIVE = 0xFF8CA0B4;

    public CobblemonStyledButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, width, height, message, onPress, field_40754);
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int x = method_46426();
        int y = method_46427();
        int width = method_25368();
        int height = method_25364();
        // Hover counts only while field_22763 is true, so an inactive button never takes the
        // hovered body or border.
        boolean highlighted = field_22763 && method_49606();

        // Inactive wins over hovered: inactive gives BODY_INACTIVE, otherwise hovered gives
        // BODY_HOVERED, otherwise BODY.
        graphics.method_25294(x, y, x + width, y + height, !field_22763 ? BODY_INACTIVE : highlighted ? BODY_HOVERED : BODY);
        graphics.method_49601(x, y, width, height, highlighted ? BORDER_HOVERED : BORDER);

        class_327 font = class_310.method_1551().field_1772;
        // The label is centred at x + width / 2. For height 20 and a font.field_2000 of 9, y + (20
        // - 9 + 1) / 2 places it at y + 6.
        graphics.method_27534(font, method_25369(), x + width / 2, y + (height - font.field_2000 + 1) / 2,
            field_22763 ? TEXT : TEXT_INACTIVE);
    }
}
