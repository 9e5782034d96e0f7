/*
 * Builds an in-game settings screen: a dark, bevelled panel that holds a scrolling list of option
 * rows and a Done button. Each row reads and writes its value through small getter and setter
 * lambdas wired up in setup. Client options therefore change BattleExtrasConfig fields directly
 * and are written out by BattleExtrasConfig.save() when the screen closes. The two server rows
 * instead send an UpdateServerConfigPayload and show whatever ServerConfigHolder reports. Rows
 * rebuild their labels every frame, so what is shown follows the getters rather than a cached
 * copy. Keybind capture is a static handshake: a keybind row registers itself, the screen's key
 * handler passes the next key press back through KeybindSetter, and render times the capture out.
 */
package name.modid.client;

import java.util.ArrayList;
import java.util.List;

import name.modid.net.payload.UpdateServerConfigPayload;
import name.modid.platform.Services;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Config screen for Cobblemon Battle Extras.
 * Dark theme with styled panels and buttons.
 */
public class BattleExtrasConfigScreen extends class_437 {

    // Dark color palette
    private static final int PANEL_BG = color(20, 25, 35, 250);
    private static final int HEADER_BG = color(30, 40, 60, 255);
    private static final int SECTION_BG = color(28, 35, 50, 255);
    private static final int BORDER_COLOR = color(50, 70, 110, 255);
    private static final int BORDER_HIGHLIGHT = color(100, 140, 200, 255);
    private static final int ACCENT_COLOR = color(120, 180, 255, 255);
    private static final int ACCENT_GOLD = color(255, 200, 100, 255);
    private static final int TEXT_PRIMARY = color(255, 255, 255, 255);
    private static final int TEXT_SECONDARY = color(200, 220, 240, 255);
    private static final int TEXT_DIM = color(140, 160, 180, 255);
    private static final int COLOR_ON = color(100, 255, 150, 255);
    private static final int COLOR_OFF = color(255, 100, 120, 255);
    private static final int SECTION_HEADER = color(180, 200, 255, 255);

    /**
     * Packs the channels into one ARGB int with alpha in the top byte; for example, color(0, 0, 0,
     * 180) gives 0xB4000000. An alpha of 128 or more sets the sign bit, so values such as
     * HEADER_BG are negative ints, which is normal for packed colours.
     */
    private static int color(int r, int g, int b, int a) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * The screen that is reopened when this one closes, whether through the Done button or through
     * the close override.
     */
    private final class_437 parent;
    /**
     * Created in setup; render, the mouse handlers and the tooltip pass all dereference it, so
     * they depend on setup having run first.
     */
    private StyledOptionsList optionsList;

    /**
     * Panel rectangle computed once in setup and reused by render for the background, the header
     * and the capture hint, so the drawn frame and the widget positions stay aligned.
     */
    private int panelX, panelY, panelWidth, panelHeight;

    // Keybind capture state
    private static Object editingKeybindEntry = null;
    /**
     * Both capture fields are static, so capture state is shared by every instance of the screen
     * and outlives a closed screen. editingKeybindEntry holds the row waiting for a key, or null,
     * and editStartTime holds the System.currentTimeMillis() value from when capture began, which
     * render uses for its 5-second timeout.
     */
    private static long editStartTime = 0;

    public BattleExtrasConfigScreen(class_437 parent) {
        // The title comes from a translation key, and drawHeader prints it through getString().
        super(class_2561.method_43471("config.cobblemon-battle-extras.title"));
        this.parent = parent;
    }

    /**
     * Implemented by KeybindEntry. The key handler checks for this type before passing on the
     * pressed key code, because the capture target is stored as a plain Object.
     */
    interface KeybindSetter { void setKey(int keyCode); }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Layout example on an 800 by 480 screen: panelWidth = min(360, 760) = 360, panelHeight =
        // 440, panelX = (800 - 360) / 2 = 220 and panelY = 20. On screens narrower than 400 pixels
        // the panel shrinks so that 20 pixels stay free on each side.
        this.panelWidth = Math.min(360, this.field_22789 - 40);
        this.panelHeight = this.field_22790 - 40;
        this.panelX = (this.field_22789 - this.panelWidth) / 2;
        this.panelY = 20;

        // The list starts just under the header divider, which is drawn at panelY + 36 to 38. It
        // stops 45 pixels above the panel bottom, leaving room for the capture hint and the Done
        // button. With the numbers above, the list spans y 58 to 415 and is 340 pixels wide
        // starting at x 230.
        int listTop = panelY + 38;
        int listBottom = panelY + panelHeight - 45;
        int listLeft = panelX + 10;
        int listWidth = panelWidth - 20;

        // Rows are 22 pixels tall. The list is built with the height between listTop and
        // listBottom, and setX then moves it into the panel.
        this.optionsList = new StyledOptionsList(this.field_22787, listWidth, listBottom - listTop, listTop, 22);
        this.optionsList.method_46421(listLeft);

        // The lambdas below capture this config instance and change its public fields in place, so
        // the rest of the client sees an edit at once, even before save runs.
        BattleExtrasConfig config = BattleExtrasConfig.get();

        // ===== DISPLAY =====
        optionsList.addSectionHeader("Display");
        // Each toggle binds one boolean config field through a getter and a setter lambda; rows
        // appear in the order of these calls.
        optionsList.addToggle("Type Icons", "Display type icons on Pokemon",
            () -> config.enableTypeIcons, val -> config.enableTypeIcons = val);
        optionsList.addToggle("Stat Stage Display", "Display stat boosts/drops",
            () -> config.enableStatStages, val -> config.enableStatStages = val);
        optionsList.addToggle("Ability Popups", "Show when abilities activate",
            () -> config.enableAbilityPopups, val -> config.enableAbilityPopups = val);
        // Moves in steps of 0.5 between 1 and 15 seconds and is shown with one decimal place plus
        // the "s" suffix, for example "7.5s".
        optionsList.addSlider("Popup Duration", "How long popups stay on screen",
            () -> config.abilityPopupDuration, val -> config.abilityPopupDuration = val, 1.0f, 15.0f, 0.5f, "s");
        optionsList.addToggle("Popup Centered", "Center popups on screen",
            () -> config.abilityPopupCentered, val -> config.abilityPopupCentered = val);
        optionsList.addToggle("Field Effects", "Display weather and terrain",
            () -> config.enableWeatherTerrain, val -> config.enableWeatherTerrain = val);
        optionsList.addToggle("Entry Hazards", "Display hazard icons like Stealth Rock",
            () -> config.enableEntryHazards, val -> config.enableEntryHazards = val);
        optionsList.addToggle("Screens Display", "Display Light Screen, Reflect, etc.",
            () -> config.enableScreensDisplay, val -> config.enableScreensDisplay = val);
        optionsList.addToggle("Buff/Debuff Icons", "Display volatile battle status effects",
            () -> config.enableVolatileStatusIcons, val -> config.enableVolatileStatusIcons = val);
        optionsList.addToggle("Turn Counter", "Display current turn number",
            () -> config.enableTurnCounter, val -> config.enableTurnCounter = val);
        optionsList.addToggle("Pokemon Count", "Display remaining Pokemon",
            () -> config.enablePokemonCount, val -> config.enablePokemonCount = val);
        optionsList.addToggle("XP Gained Display", "Display XP earned after battle",
            () -> config.enableXPGainedDisplay, val -> config.enableXPGainedDisplay = val);

        // ===== NAMEPLATES =====
        optionsList.addSectionHeader("Nameplates");
        optionsList.addToggle("Battle Nameplates", "Display overlay nameplates above Pokemon",
            () -> config.enableBattleNameplates, val -> config.enableBattleNameplates = val);
        // There are three styles, so clicking cycles through 0, 1 and 2 and then wraps back to 0.
        // The stored int indexes the names array.
        optionsList.addCycle("Nameplate Style", "Choose nameplate appearance",
            () -> config.nameplateStyle, val -> config.nameplateStyle = val,
            3, new String[]{"Default", "Alternative", "Simplified"});
        // slider for nameplate brightness
        optionsList.addSlider("Nameplate Brightness", "Adjust nameplate brightness with shaders",
            () -> config.battleNameplateBrightness, val -> config.battleNameplateBrightness = val, 0.0f, 1.0f, 0.1f, "%");

        // ===== TOOLTIPS =====
        optionsList.addSectionHeader("Tooltips");
        optionsList.addToggle("Move Tooltips", "Show move details when hovering",
            () -> config.enableMoveTooltips, val -> config.enableMoveTooltips = val);
        optionsList.addToggle("Switch Tooltips", "Show Pokemon info when switching",
            () -> config.enableSwitchTooltips, val -> config.enableSwitchTooltips = val);
        optionsList.addToggle("Weakness Tooltip", "Show type matchups",
            () -> config.enableWeaknessTooltip, val -> config.enableWeaknessTooltip = val);
        optionsList.addToggle("Speed Range", "Show speed comparison",
            () -> config.enableSpeedRange, val -> config.enableSpeedRange = val);

        // ===== CONTROLS =====
        optionsList.addSectionHeader("Controls");
        optionsList.addToggle("Keyboard/Controller Nav", "Navigate battle UI with keyboard/controller",
            () -> config.enableControllerNavigation, val -> config.enableControllerNavigation = val);
        optionsList.addToggle("B Button Re-enter", "Press B to return to battle menu",
            () -> config.enableBButtonReenterBattle, val -> config.enableBButtonReenterBattle = val);
        // The stored value is a GLFW key code. KeybindEntry shows it as a key name, and a
        // right-click resets it to left shift.
        optionsList.addKeybind("Battle Back Key", "Keybind to go back in menus",
            () -> config.battleBackKey, val -> config.battleBackKey = val);
        optionsList.addToggle("Instant NPC Forfeit", "Skip confirmation when forfeiting vs NPCs",
            () -> config.enableInstantNPCForfeit, val -> config.enableInstantNPCForfeit = val);
        optionsList.addToggle("Instant Wild Run", "Skip confirmation when running from wild Pokemon",
            () -> config.enableInstantWildRun, val -> config.enableInstantWildRun = val);

        // ===== BATTLE LOG =====
        optionsList.addSectionHeader("Battle Log");
        optionsList.addToggle("Auto Expand Log", "Automatically expand battle log",
            () -> config.enableAutoExpandLog, val -> config.enableAutoExpandLog = val);
        optionsList.addToggle("Log to Chat", "Send battle log to chat window",
            () -> config.enableBattleLogChatMessages, val -> config.enableBattleLogChatMessages = val);
        optionsList.addToggle("Log Coloring", "Add colors to battle log",
            () -> config.enableBattleLogColoring, val -> config.enableBattleLogColoring = val);
        optionsList.addToggle("Log Recording", "Save battle logs to file",
            () -> config.enableBattleLogRecording, val -> config.enableBattleLogRecording = val);
        optionsList.addToggle("Enhanced Battle Log", "Custom battle log style",
            () -> config.useEnhancedBattleLogStyle, val -> config.useEnhancedBattleLogStyle = val);

        // ===== VISUAL =====
        optionsList.addSectionHeader("Visual");
        optionsList.addToggle("Hide Battle Tiles", "Hides the in battle GUI nameplates",
            () -> config.hideBattleTiles, val -> config.hideBattleTiles = val);


        // ===== SERVER SETTINGS =====
        optionsList.addSectionHeader("Server Settings");
        // Each payload carries both server settings. This one sends the new ball-hiding flag
        // together with the speed that ServerConfigHolder currently reports. The row never changes
        // ServerConfigHolder itself, so it shows the new value only once the holder reports it.
        optionsList.addServerToggle("Hide Opponent Balls", "Hide opponent's Pokeball types",
            () -> ServerConfigHolder.hideOpponentPokeballTypes(),
            val -> Services.NETWORK.sendToServer(new UpdateServerConfigPayload(val, ServerConfigHolder.getBattleSpeedMultiplier())),
            () -> ServerConfigHolder.canEditServerConfig());
        // Maps the server's speed multiplier onto four buttons by banding: below 1.5 is 1x, below
        // 2.5 is 2x, below 3.5 is 3x and anything higher is 4x. For example, 1.75 reads as index
        // 1, and a click sends (1 + 1) % 4 = 2, which the setter turns into 3.0.
        optionsList.addServerCycle("Battle Speed", "Speed up battle animations",
            () -> {
                float speed = ServerConfigHolder.getBattleSpeedMultiplier();
                if (speed < 1.5f) return 0;
                if (speed < 2.5f) return 1;
                if (speed < 3.5f) return 2;
                return 3;
            },
            val -> {
                // Reverses the getter's banding, so indices 0 to 3 become speeds 1.0 to 4.0. The
                // current ball-hiding flag is sent alongside so that it is not overwritten.
                float newSpeed = val == 0 ? 1.0f : val == 1 ? 2.0f : val == 2 ? 3.0f : 4.0f;
                Services.NETWORK.sendToServer(new UpdateServerConfigPayload(ServerConfigHolder.hideOpponentPokeballTypes(), newSpeed));
            },
            4, new String[]{"1x", "2x", "3x", "4x"},
            () -> ServerConfigHolder.canEditServerConfig());

        // Added as a plain widget; render() draws the list itself
        this.method_25429(optionsList);

        // Bottom button
        int buttonWidth = 100;
        // Done saves the client config and returns to the parent screen. The close override does
        // the same two steps, so edits are saved whichever way the screen is left.
        CobblemonStyledButton doneBtn = new CobblemonStyledButton(
            panelX + (panelWidth - buttonWidth) / 2, panelY + panelHeight - 32,
            buttonWidth, 18, class_2561.method_43470("Done"), button -> {
                BattleExtrasConfig.save();
                this.field_22787.method_1507(parent);
            }
        );
        // Registered as a drawable child, so super.render draws it and the inherited input routing
        // delivers its clicks.
        this.method_37063(doneBtn);
    }

    /**
     * Draw order matters. The overlay, panel and header go first so they sit underneath. The list
     * comes next, then inherited widgets such as Done. Tooltips follow so nothing draws over them,
     * and the capture hint is drawn last.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Dark overlay
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, color(0, 0, 0, 180));

        // Main panel
        drawPanel(graphics, panelX, panelY, panelWidth, panelHeight);

        // Header
        drawHeader(graphics, panelX, panelY, panelWidth);


        // Options list (only draw once)
        this.optionsList.method_25394(graphics, mouseX, mouseY, partialTick);

        // Render widgets without background dim
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // Tooltips
        this.optionsList.renderTooltips(graphics, this.field_22793, mouseX, mouseY);

        // "Press any key" hint for keybind capture
        if (editingKeybindEntry != null) {
            // The hint is centred on the screen horizontally and sits 55 pixels above the panel
            // bottom, in the gap between the list and the Done button.
            graphics.method_25300(this.field_22793, "Press any key...", this.field_22789 / 2, panelY + panelHeight - 55, ACCENT_GOLD);
            // The timeout is checked only while rendering. After 5000 ms, capture is cancelled and
            // no key is stored.
            if (System.currentTimeMillis() - editStartTime > 5000) editingKeybindEntry = null;
        }
    }

    /**
     * Draws a bevelled frame in this order: a translucent shadow one pixel outside the rectangle,
     * the background fill, 2-pixel borders that are lighter on the top and left and darker on the
     * bottom and right, then 1-pixel inner highlight and shade lines that deepen the raised look.
     */
    private void drawPanel(class_332 g, int x, int y, int w, int h) {
        g.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, color(0, 0, 0, 100));
        g.method_25294(x, y, x + w, y + h, PANEL_BG);
        g.method_25294(x, y, x + w, y + 2, BORDER_COLOR);
        g.method_25294(x, y + h - 2, x + w, y + h, color(30, 40, 60, 255));
        g.method_25294(x, y, x + 2, y + h, BORDER_COLOR);
        g.method_25294(x + w - 2, y, x + w, y + h, color(30, 40, 60, 255));
        g.method_25294(x + 2, y + 2, x + w - 2, y + 3, BORDER_HIGHLIGHT);
        g.method_25294(x + 2, y + 2, x + 3, y + h - 2, color(80, 110, 160, 255));
        g.method_25294(x + 3, y + h - 3, x + w - 2, y + h - 2, color(15, 20, 30, 255));
        g.method_25294(x + w - 3, y + 3, x + w - 2, y + h - 2, color(15, 20, 30, 255));
    }

    /**
     * Fills a header band from y + 2 to y + 36, with a darker strip along its lowest 4 pixels. On
     * top go a 3-pixel accent bar with half-transparent edges, the translated title with a shadow,
     * a dim subtitle, and a two-line divider at y + 36 to 38, just above where the list begins.
     */
    private void drawHeader(class_332 g, int x, int y, int w) {
        g.method_25294(x + 2, y + 2, x + w - 2, y + 36, HEADER_BG);
        g.method_25294(x + 2, y + 32, x + w - 2, y + 36, color(25, 35, 50, 255));
        g.method_25294(x + 7, y + 8, x + 8, y + 30, color(80, 140, 220, 150));
        g.method_25294(x + 8, y + 8, x + 11, y + 30, ACCENT_COLOR);
        g.method_25294(x + 11, y + 8, x + 12, y + 30, color(80, 140, 220, 150));
        g.method_51433(this.field_22793, this.field_22785.getString(), x + 18, y + 11, TEXT_PRIMARY, true);
        g.method_51433(this.field_22793, "Customize your battle experience", x + 18, y + 23, TEXT_DIM, false);
        g.method_25294(x + 8, y + 36, x + w - 8, y + 37, BORDER_COLOR);
        g.method_25294(x + 8, y + 37, x + w - 8, y + 38, color(15, 20, 30, 255));
    }

    /**
     * Left empty so the inherited background is not drawn; render paints its own translucent
     * overlay instead.
     */
    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float delta) {
        // Empty - we handle dimming in render
    }

    /**
     * While a keybind is being captured, every key press is consumed here and never reaches the
     * inherited handler. Escape therefore cancels capture instead of closing the screen, and any
     * other key, including Enter or Tab, is stored as the new binding.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (editingKeybindEntry != null) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) { editingKeybindEntry = null; return true; }
            // The capture target is an Object, so only entries that implement KeybindSetter
            // receive the key. For any other target the press simply ends capture.
            if (editingKeybindEntry instanceof KeybindSetter ks) {
                ks.setKey(keyCode);
            }
            editingKeybindEntry = null;
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Called from a keybind row's button. Calling it again restarts the 5-second window and
     * replaces any row that was already capturing.
     */
    static void startEditingKeybind(Object entry) {
        editingKeybindEntry = entry;
        editStartTime = System.currentTimeMillis();
    }

    /**
     * Compares by identity, so only the exact row that started capture shows the "> Press Key <"
     * label.
     */
    static boolean isEditingKeybind(Object entry) { return editingKeybindEntry == entry; }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The list gets the first chance at each click. If the list does not consume it, super
        // dispatches the click to the screen's other children, such as the Done button.
        if (this.optionsList.method_25402(mouseX, mouseY, button)) return true;
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Button releases use the same list-first routing as clicks.
        if (this.optionsList.method_25406(mouseX, mouseY, button)) return true;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags are offered to the list first, then to the inherited handler.
        if (this.optionsList.method_25403(mouseX, mouseY, button, dragX, dragY)) return true;
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scroll events are also offered to the list before the inherited handler.
        if (this.optionsList.method_25401(mouseX, mouseY, scrollX, scrollY)) return true;
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void method_25419() {
        // Shares the Done button's steps: save first, then reopen the parent screen.
        BattleExtrasConfig.save();
        this.field_22787.method_1507(parent);
    }

    /**
     * Scrolling list of option rows. Besides the inherited entry list, it keeps its own list of
     * every row, so that render can reset all of them and renderTooltips can hit-test all of them,
     * including rows scrolled out of view.
     */
    private class StyledOptionsList extends class_4265<StyledOptionsList.Entry> {

        /**
         * Mirrors every entry passed to method_25321, in insertion order. renderTooltips walks
         * this list to find the first hovered row.
         */
        private final List<Entry> entries = new ArrayList<>();

        public StyledOptionsList(class_310 mc, int width, int height, int top, int itemHeight) {
            super(mc, width, height, top, itemHeight);
        }

        /**
         * Header rows have an empty tooltip and never record bounds, so they never produce a
         * tooltip.
         */
        public void addSectionHeader(String title) {
            SectionHeaderEntry entry = new SectionHeaderEntry(title);
            entries.add(entry);
            method_25321(entry);
        }

        /**
         * Each add method wraps its callbacks in an entry and registers it in both lists. The
         * order of the calls sets the order of the rows.
         */
        public void addToggle(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter) {
            ToggleEntry entry = new ToggleEntry(name, tooltip, getter, setter);
            entries.add(entry);
            method_25321(entry);
        }

        public void addSlider(String name, String tooltip, FloatSupplier getter, FloatConsumer setter, float min, float max, float step, String suffix) {
            SliderEntry entry = new SliderEntry(name, tooltip, getter, setter, min, max, step, suffix);
            entries.add(entry);
            method_25321(entry);
        }

        public void addCycle(String name, String tooltip, IntSupplier getter, IntConsumer setter, int maxValues, String[] valueNames) {
            CycleEntry entry = new CycleEntry(name, tooltip, getter, setter, maxValues, valueNames);
            entries.add(entry);
            method_25321(entry);
        }

        public void addKeybind(String name, String tooltip, IntSupplier getter, IntConsumer setter) {
            KeybindEntry entry = new KeybindEntry(name, tooltip, getter, setter);
            entries.add(entry);
            method_25321(entry);
        }

        public void addServerToggle(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter, BooleanSupplier canEdit) {
            ServerToggleEntry entry = new ServerToggleEntry(name, tooltip, getter, setter, canEdit);
            entries.add(entry);
            method_25321(entry);
        }

        public void addServerCycle(String name, String tooltip, IntSupplier getter, IntConsumer setter, int maxValues, String[] valueNames, BooleanSupplier canEdit) {
            ServerCycleEntry entry = new ServerCycleEntry(name, tooltip, getter, setter, maxValues, valueNames, canEdit);
            entries.add(entry);
            method_25321(entry);
        }

        /**
         * Puts the scrollbar 8 pixels in from the list's right edge. With the 340-wide list above,
         * that is list x + 332, clear of rows that end at x + 326.
         */
        @Override
        protected int method_25329() {
            // Push scrollbar to the right edge
            return method_46426() + field_22758 - 8;
        }

        /**
         * Rows are 14 pixels narrower than the list, for example 340 - 14 = 326, which keeps the
         * scrollbar column free. Slider rows split this width among their three buttons.
         */
        @Override
        public int method_25322() {
            // Use full available width, minus scrollbar space
            return field_22758 - 14;
        }

        /**
         * Rows start flush with the list's own left x instead of being centred.
         */
        @Override
        public int method_25342() {
            return method_46426();
        }

        /**
         * Before drawing, every row is given a rectangle with width and height -1, which no mouse
         * position can fall inside. Only the rows the inherited render actually draws record real
         * bounds again.
         */
        @Override
        public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
            // Rows out of view are not drawn: forget their old bounds, so that their tooltips don't show
            entries.forEach(entry -> entry.updateBounds(0, 0, -1, -1));
            super.method_25394(graphics, mouseX, mouseY, delta);
        }

        /**
         * Shows at most one tooltip: the first row in list order whose last drawn bounds contain
         * the mouse and whose tooltip text is not empty.
         */
        public void renderTooltips(class_332 graphics, class_327 font, int mouseX, int mouseY) {
            for (Entry entry : entries) {
                if (entry.isMouseOver(mouseX, mouseY) && !entry.tooltip.isEmpty()) {
                    graphics.method_51438(font, class_2561.method_43470(entry.tooltip), mouseX, mouseY);
                    break;
                }
            }
        }

        @Override
        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }

        @Override
        protected void method_57715(class_332 graphics) {
            // Transparent - no vanilla background
        }

        @Override
        protected void method_57713(class_332 graphics) {
            // Hide vanilla separators
        }

        /**
         * Base row that holds the label and tooltip text, plus the rectangle from its last draw.
         * Tooltip hit-testing uses that rectangle rather than the inherited layout.
         */
        private abstract class Entry extends class_4265.class_4266<Entry> {
            protected final String name;
            protected final String tooltip;

            public Entry(String name, String tooltip) {
                this.name = name;
                this.tooltip = tooltip;
            }

            /**
             * Subclasses call this at the start of each draw with the rectangle they were given.
             * The list's render also calls it with an empty rectangle, so rows not drawn this
             * frame forget their old position.
             */
            protected void updateBounds(int top, int left, int width, int height) {
                lastTop = top;
                lastLeft = left;
                lastWidth = width;
                lastHeight = height;
            }

            protected int lastTop, lastLeft, lastWidth, lastHeight;

            /**
             * The test is inclusive on all four edges. With the reset rectangle (left 0, width -1)
             * it is false for every mouse x, because x cannot be both at least 0 and at most -1.
             */
            public boolean isMouseOver(int mouseX, int mouseY) {
                return mouseX >= lastLeft && mouseX <= lastLeft + lastWidth &&
                       mouseY >= lastTop && mouseY <= lastTop + lastHeight;
            }
        }

        /**
         * Non-interactive divider row. It returns no children, so it takes no focus and receives
         * no input.
         */
        private class SectionHeaderEntry extends Entry {
            public SectionHeaderEntry(String title) {
                super(title, "");
            }

            /**
             * The background runs 2 pixels past the row on each side and is inset 3 pixels at the
             * top and bottom. The title is centred vertically by treating the text as 8 pixels
             * tall.
             */
            @Override
            public void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta) {
                // Section background
                g.method_25294(left - 2, top + 3, left + width + 2, top + height - 3, color(30, 40, 55, 200));
                // Accent left border
                g.method_25294(left - 2, top + 3, left + 2, top + height - 3, ACCENT_COLOR);
                // Section title
                g.method_51433(BattleExtrasConfigScreen.this.field_22793, "\u25B8 " + name, left + 6, top + (height - 8) / 2, SECTION_HEADER, true);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return List.of();
            }
        }

        /**
         * On/off row backed by a boolean getter and setter. Its single button is built lazily on
         * the first draw.
         */
        private class ToggleEntry extends Entry {
            private final BooleanSupplier getter;
            private final BooleanConsumer setter;
            private class_4185 button;

            public ToggleEntry(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter) {
                super(name, tooltip);
                this.getter = getter;
                this.setter = setter;
            }

            /**
             * Reads the getter on every call, so the label always shows the current config value,
             * for example "Type Icons: ON" with ON in COLOR_ON.
             */
            private class_2561 getButtonText() {
                boolean enabled = getter.get();
                // name in white, status in green/red
                return class_2561.method_43470(name + ": ")
                    .method_10852(class_2561.method_43470(enabled ? "ON" : "OFF")
                        .method_27694(style -> style.method_36139(enabled ? COLOR_ON : COLOR_OFF)));
            }

            @Override
            public void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta) {
                updateBounds(top, left, width, height);

                // The button is created on the first draw, because that is when the row's position
                // is first known. Until then the child lists are empty and clicks are ignored.
                if (button == null) {
                    button = new CobblemonStyledButton(left, top, width, height - 2, getButtonText(), btn -> {
                        // Flips the value through the setter and relabels straight away instead of
                        // waiting for the next frame.
                        setter.accept(!getter.get());
                        btn.method_25355(getButtonText());
                    });
                } else {
                    // Later draws only move and resize the button to follow scrolling. The
                    // per-frame relabel also picks up changes made elsewhere.
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                    // Update message each render to ensure correct state
                    button.method_25355(getButtonText());
                }

                button.method_25394(g, mouseX, mouseY, delta);
            }

            /**
             * The child lists stay empty until the button exists, that is, until the row's first
             * draw.
             */
            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            /**
             * Forwards a click only when it lands on the button. The button is height - 2 tall, so
             * clicks in the 2-pixel gap below it do nothing.
             */
            @Override
            public boolean method_25402(double mouseX, double mouseY, int mouseButton) {
                if (button != null && button.method_25405(mouseX, mouseY)) {
                    return button.method_25402(mouseX, mouseY, mouseButton);
                }
                return false;
            }
        }

        /**
         * Stepper row made of a minus button, a value label and a plus button. The value label's
         * action is empty and it gets no forwarded clicks, so only the outer buttons change the
         * value.
         */
        private class SliderEntry extends Entry {
            private final FloatSupplier getter;
            private final FloatConsumer setter;
            private final float min, max, step;
            private final String suffix;
            private class_4185 minusButton, plusButton, valueButton;

            public SliderEntry(String name, String tooltip, FloatSupplier getter, FloatConsumer setter, float min, float max, float step, String suffix) {
                super(name, tooltip);
                this.getter = getter;
                this.setter = setter;
                this.min = min;
                this.max = max;
                this.step = step;
                this.suffix = suffix;
            }

            /**
             * The "%" suffix means the stored value is a fraction from 0 to 1, shown as a whole
             * percentage: 0.7 becomes Math.round(70.0) = 70, shown as "70%". Any other suffix gets
             * one decimal place, so 7.5 with "s" shows "7.5s". The colour depends on where the
             * value sits between min and max.
             */
            private class_2561 getValueText() {
                float value = getter.get();
                String formatted = suffix.equals("%") ? Math.round(value * 100) + "%" : String.format("%.1f", value) + suffix;
                // Color gradient: red -> yellow -> green based on value position
                float percent = (value - min) / (max - min);
                int valueColor = getGradientColor(percent);
                return class_2561.method_43470(name + ": ")
                    .method_10852(class_2561.method_43470(formatted).method_27694(style -> style.method_36139(valueColor)));
            }

            /**
             * Maps 0 to 1 onto a gradient from red through yellow to green. For example, popup
             * duration 7.5 in the range 1 to 15 gives percent 6.5 / 14 ≈ 0.464, so green =
             * (int)(255 × 0.929) = 236 and the colour is (255, 236, 80). At 0.75, red = (int)(255
             * × 0.5) = 127 and green is 255.
             */
            private int getGradientColor(float percent) {
                // Red to yellow to green gradient
                if (percent < 0.5f) {
                    // Red to yellow
                    int r = 255;
                    int g = (int)(255 * (percent * 2));
                    return color(r, g, 80, 255);
                } else {
                    // Yellow to green
                    int r = (int)(255 * (1 - (percent - 0.5f) * 2));
                    int g = 255;
                    return color(r, g, 100, 255);
                }
            }

            @Override
            public void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta) {
                updateBounds(top, left, width, height);
                // Two 20-pixel buttons with 2-pixel gaps between them. A 326-wide row therefore
                // gets a 282-wide value label at left + 22 and the plus button at left + 306,
                // which ends exactly at the row edge.
                int btnWidth = 20;
                int valueWidth = width - btnWidth * 2 - 4;

                // All three buttons are created together on the first draw, so a non-null
                // minusButton means the other two exist. The child-list methods and the button
                // lambdas rely on this.
                if (minusButton == null) {
                    minusButton = new CobblemonStyledButton(left, top, btnWidth, height - 2, class_2561.method_43470("-"), btn -> {
                        // Clamped to the range: at popup duration 1.0, a minus click gives
                        // max(1.0, 0.5) = 1.0, so the value stays the same.
                        setter.accept(Math.max(min, getter.get() - step));
                        valueButton.method_25355(getValueText());
                    });
                    valueButton = new CobblemonStyledButton(left + btnWidth + 2, top, valueWidth, height - 2, getValueText(), btn -> {});
                    plusButton = new CobblemonStyledButton(left + btnWidth + valueWidth + 4, top, btnWidth, height - 2, class_2561.method_43470("+"), btn -> {
                        // Clamped at max in the same way, so 15.0 + 0.5 stays 15.0.
                        setter.accept(Math.min(max, getter.get() + step));
                        valueButton.method_25355(getValueText());
                    });
                } else {
                    // The outer buttons keep their fixed 20-pixel width; only the value label is
                    // resized, and its text is refreshed every frame.
                    minusButton.method_46421(left);
                    minusButton.method_46419(top);
                    valueButton.method_46421(left + btnWidth + 2);
                    valueButton.method_46419(top);
                    valueButton.method_25358(valueWidth);
                    valueButton.method_25355(getValueText());
                    plusButton.method_46421(left + btnWidth + valueWidth + 4);
                    plusButton.method_46419(top);
                }

                minusButton.method_25394(g, mouseX, mouseY, delta);
                valueButton.method_25394(g, mouseX, mouseY, delta);
                plusButton.method_25394(g, mouseX, mouseY, delta);
            }

            @Override
            public List<? extends class_364> method_25396() {
                if (minusButton != null) return List.of(minusButton, valueButton, plusButton);
                return List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                if (minusButton != null) return List.of(minusButton, valueButton, plusButton);
                return List.of();
            }

            /**
             * Only the minus and plus buttons are hit-tested, so clicks on the value label are not
             * consumed.
             */
            @Override
            public boolean method_25402(double mouseX, double mouseY, int mouseButton) {
                if (minusButton != null && minusButton.method_25405(mouseX, mouseY)) {
                    return minusButton.method_25402(mouseX, mouseY, mouseButton);
                }
                if (plusButton != null && plusButton.method_25405(mouseX, mouseY)) {
                    return plusButton.method_25402(mouseX, mouseY, mouseButton);
                }
                return false;
            }
        }

        /**
         * Multi-choice row that steps an int index through 0 to maxValues - 1 and shows it by
         * name.
         */
        private class CycleEntry extends Entry {
            private final IntSupplier getter;
            private final IntConsumer setter;
            private final int maxValues;
            private final String[] valueNames;
            private class_4185 button;

            public CycleEntry(String name, String tooltip, IntSupplier getter, IntConsumer setter, int maxValues, String[] valueNames) {
                super(name, tooltip);
                this.getter = getter;
                this.setter = setter;
                this.maxValues = maxValues;
                this.valueNames = valueNames;
            }

            private class_2561 getButtonText() {
                int value = getter.get();
                // An index outside the names array shows "Unknown" instead of throwing.
                String valueName = value >= 0 && value < valueNames.length ? valueNames[value] : "Unknown";
                // Name in white, value in cyan/different color
                int valueColor = getCycleColor(value);
                return class_2561.method_43470(name + ": ")
                    .method_10852(class_2561.method_43470(valueName).method_27694(style -> style.method_36139(valueColor)));
            }

            /**
             * The colour is chosen by index modulo 5: index 0 is cyan, 1 orange, 2 green, and
             * index 5 would reuse cyan.
             */
            private int getCycleColor(int index) {
                int[] colors = {
                    color(100, 220, 255, 255), // Cyan
                    color(255, 180, 100, 255), // Orange
                    color(180, 255, 150, 255), // Green
                    color(255, 150, 220, 255), // Pink
                    color(200, 180, 255, 255)  // Purple
                };
                return colors[index % colors.length];
            }

            @Override
            public void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta) {
                updateBounds(top, left, width, height);

                if (button == null) {
                    button = new CobblemonStyledButton(left, top, width, height - 2, getButtonText(), btn -> {
                        // Advances with wrap-around: with maxValues 3, index 2 becomes (2 + 1) % 3
                        // = 0.
                        setter.accept((getter.get() + 1) % maxValues);
                        btn.method_25355(getButtonText());
                    });
                } else {
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                    // Update message each render to ensure correct value is shown
                    button.method_25355(getButtonText());
                }

                button.method_25394(g, mouseX, mouseY, delta);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int mouseButton) {
                if (button != null && button.method_25405(mouseX, mouseY)) {
                    return button.method_25402(mouseX, mouseY, mouseButton);
                }
                return false;
            }
        }

        /**
         * Row for a single key. Clicking it starts capture through the screen's static state, and
         * the screen passes the next key back through setKey.
         */
        private class KeybindEntry extends Entry implements KeybindSetter {
            private final IntSupplier getter;
            private final IntConsumer setter;
            private class_4185 button;

            public KeybindEntry(String name, String tooltip, IntSupplier getter, IntConsumer setter) {
                super(name, tooltip);
                this.getter = getter;
                this.setter = setter;
            }

            /**
             * Stores the code and saves the config at once, unlike the other client rows, which
             * wait for Done or close. It then relabels so that the capture prompt is replaced by
             * the key name.
             */
            @Override
            public void setKey(int keyCode) {
                setter.accept(keyCode);
                BattleExtrasConfig.save();
                if (button != null) button.method_25355(getButtonText());
            }

            private class_2561 getButtonText() {
                // While this row is the capture target, the label shows the prompt instead of the
                // key name. The per-frame relabel in render makes the prompt appear on the frame
                // after the click.
                if (BattleExtrasConfigScreen.isEditingKeybind(this)) {
                    return class_2561.method_43470(name + ": ")
                        .method_10852(class_2561.method_43470("> Press Key <").method_27694(style -> style.method_36139(ACCENT_GOLD)));
                }
                return class_2561.method_43470(name + ": ")
                    .method_10852(class_2561.method_43470(getKeyName(getter.get())).method_27694(style -> style.method_36139(ACCENT_GOLD)));
            }

            /**
             * Gives short names for nine common non-printing keys. Any other code goes to
             * glfwGetKeyName, whose result is upper-cased, so the A key shows "A".
             */
            private String getKeyName(int keyCode) {
                return switch (keyCode) {
                    case GLFW.GLFW_KEY_LEFT_SHIFT -> "L-Shift";
                    case GLFW.GLFW_KEY_RIGHT_SHIFT -> "R-Shift";
                    case GLFW.GLFW_KEY_LEFT_CONTROL -> "L-Ctrl";
                    case GLFW.GLFW_KEY_RIGHT_CONTROL -> "R-Ctrl";
                    case GLFW.GLFW_KEY_ESCAPE -> "Escape";
                    case GLFW.GLFW_KEY_ENTER -> "Enter";
                    case GLFW.GLFW_KEY_TAB -> "Tab";
                    case GLFW.GLFW_KEY_BACKSPACE -> "Backspace";
                    case GLFW.GLFW_KEY_SPACE -> "Space";
                    default -> {
                        // With scancode 0, GLFW identifies the key by its key code alone.
                        String glfwName = GLFW.glfwGetKeyName(keyCode, 0);
                        // A null or empty name falls back to "Key " plus the number, for example
                        // "Key 294" for F5.
                        yield glfwName != null && !glfwName.isEmpty() ? glfwName.toUpperCase() : "Key " + keyCode;
                    }
                };
            }

            @Override
            public void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta) {
                updateBounds(top, left, width, height);

                if (button == null) {
                    button = new CobblemonStyledButton(left, top, width, height - 2, getButtonText(), btn -> {
                        // Inside the lambda, this still refers to the row, so the row itself
                        // becomes the capture target that isEditingKeybind compares against.
                        BattleExtrasConfigScreen.startEditingKeybind(this);
                    });
                } else {
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                    button.method_25355(getButtonText());
                }

                button.method_25394(g, mouseX, mouseY, delta);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int mouseButton) {
                if (button != null && button.method_25405(mouseX, mouseY)) {
                    // A right-click (mouse button 1) resets the binding to left shift and saves at
                    // once, without entering capture.
                    if (mouseButton == 1) { // Right click to reset
                        setKey(GLFW.GLFW_KEY_LEFT_SHIFT);
                        return true;
                    }
                    return button.method_25402(mouseX, mouseY, mouseButton);
                }
                return false;
            }
        }

        /**
         * Toggle for a server-side setting. Everyone can see its value, but it can be clicked only
         * while canEdit reports true.
         */
        private class ServerToggleEntry extends Entry {
            private final BooleanSupplier getter;
            private final BooleanConsumer setter;
            private final BooleanSupplier canEdit;
            private class_4185 button;

            public ServerToggleEntry(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter, BooleanSupplier canEdit) {
                super(name, tooltip);
                this.getter = getter;
                this.setter = setter;
                this.canEdit = canEdit;
            }

            /**
             * When editing is not allowed, the label gets a dim " (Server)" suffix marking the
             * value as server-controlled.
             */
            private class_2561 getButtonText() {
                boolean enabled = getter.get();
                boolean editable = canEdit.get();
                class_2561 status = class_2561.method_43470(enabled ? "ON" : "OFF")
                    .method_27694(style -> style.method_36139(enabled ? COLOR_ON : COLOR_OFF));

                if (!editable) {
                    return class_2561.method_43470(name + ": ").method_10852(status)
                        .method_10852(class_2561.method_43470(" (Server)").method_27694(style -> style.method_36139(TEXT_DIM)));
                }
                return class_2561.method_43470(name + ": ").method_10852(status);
            }

            @Override
            public void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta) {
                updateBounds(top, left, width, height);
                boolean editable = canEdit.get();

                if (button == null) {
                    button = new CobblemonStyledButton(left, top, width, height - 2, getButtonText(), btn -> {
                        // Permission is checked again at click time, as well as being reflected in
                        // the active flag, so a click is dropped if editing is no longer allowed.
                        if (canEdit.get()) {
                            // The label is not updated here; the new value appears on a later
                            // frame, once ServerConfigHolder reports it.
                            setter.accept(!getter.get());
                        }
                    });
                } else {
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                    button.method_25355(getButtonText());
                }
                // The active flag is refreshed from canEdit every frame, so the button turns on or
                // off as permission changes without the row being rebuilt.
                button.field_22763 = editable;

                button.method_25394(g, mouseX, mouseY, delta);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int mouseButton) {
                if (button != null && button.method_25405(mouseX, mouseY)) {
                    return button.method_25402(mouseX, mouseY, mouseButton);
                }
                return false;
            }
        }

        /**
         * Cycle row for a server-side setting. Like ServerToggleEntry, it is gated by canEdit and
         * takes its displayed value from the getter, which reads ServerConfigHolder in setup.
         */
        private class ServerCycleEntry extends Entry {
            private final IntSupplier getter;
            private final IntConsumer setter;
            private final BooleanSupplier canEdit;
            private final int maxValues;
            private final String[] valueNames;
            private class_4185 button;

            public ServerCycleEntry(String name, String tooltip, IntSupplier getter, IntConsumer setter, int maxValues, String[] valueNames, BooleanSupplier canEdit) {
                super(name, tooltip);
                this.getter = getter;
                this.setter = setter;
                this.maxValues = maxValues;
                this.valueNames = valueNames;
                this.canEdit = canEdit;
            }

            private class_2561 getButtonText() {
                int value = getter.get();
                String valueName = value >= 0 && value < valueNames.length ? valueNames[value] : "Unknown";
                boolean editable = canEdit.get();

                // The value is always drawn in ACCENT_GOLD, unlike CycleEntry, which uses a colour
                // per index.
                class_2561 valueComp = class_2561.method_43470(valueName).method_27694(style -> style.method_36139(ACCENT_GOLD));
                if (!editable) {
                    return class_2561.method_43470(name + ": ").method_10852(valueComp)
                        .method_10852(class_2561.method_43470(" (Server)").method_27694(style -> style.method_36139(TEXT_DIM)));
                }
                return class_2561.method_43470(name + ": ").method_10852(valueComp);
            }

            @Override
            public void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta) {
                updateBounds(top, left, width, height);
                boolean editable = canEdit.get();

                if (button == null) {
                    button = new CobblemonStyledButton(left, top, width, height - 2, getButtonText(), btn -> {
                        if (canEdit.get()) {
                            // For example, from 4x (index 3) a click sends (3 + 1) % 4 = 0, which
                            // the setup lambda turns into speed 1.0.
                            setter.accept((getter.get() + 1) % maxValues);
                        }
                    });
                } else {
                    button.method_46421(left);
                    button.method_46419(top);
                    button.method_25358(width);
                    button.method_25355(getButtonText());
                }
                button.field_22763 = editable;

                button.method_25394(g, mouseX, mouseY, delta);
            }

            @Override
            public List<? extends class_364> method_25396() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public List<? extends class_6379> method_37025() {
                return button != null ? List.of(button) : List.of();
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int mouseButton) {
                if (button != null && button.method_25405(mouseX, mouseY)) {
                    return button.method_25402(mouseX, mouseY, mouseButton);
                }
                return false;
            }
        }
    }

    /**
     * Primitive callback types used by the entry classes. java.util.function is not imported, so
     * the BooleanSupplier, IntSupplier and IntConsumer names in this file refer to these nested
     * interfaces.
     */
    @FunctionalInterface
    interface BooleanSupplier { boolean get(); }

    @FunctionalInterface
    interface BooleanConsumer { void accept(boolean val); }

    @FunctionalInterface
    interface IntSupplier { int get(); }

    @FunctionalInterface
    interface IntConsumer { void accept(int val); }

    /**
     * The float pair is used only by SliderEntry; the setup lambdas read and write float config
     * fields through it.
     */
    @FunctionalInterface
    interface FloatSupplier { float get(); }

    @FunctionalInterface
    interface FloatConsumer { void accept(float val); }
}
