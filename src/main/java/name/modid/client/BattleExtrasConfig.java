/*
 * Holds the client's options as public fields that Gson maps one to one onto JSON keys, so a
 * field's name is its key in the file. get loads one shared instance on first use, and callers
 * change its fields in place. save writes that same instance back, pretty-printed. Gson builds the
 * object through the no-argument constructor, so keys missing from the file keep their initializer
 * values.
 */
package name.modid.client;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.lwjgl.glfw.GLFW;

/**
 * Client settings of Cobblemon Battle Extras, kept in config/cobblemon-battle-extras.json
 * under the game directory.
 */
public class BattleExtrasConfig {

    /**
     * The path is relative, so it resolves against the process's working directory. ConfigFileTest
     * gives each game its own directory, and ConfigScreenTest reads this same relative path.
     */
    private static final Path FILE = Path.of("config", "cobblemon-battle-extras.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static BattleExtrasConfig instance;

    // Display
    public boolean enableTypeIcons = true;
    public boolean enableStatStages = true;
    public boolean enableAbilityPopups = true;
    /**
     * In seconds. The screen steps it by 0.5 between 1.0 and 15.0, so 3.0 plus one step shows
     * 3.5s.
     */
    public float abilityPopupDuration = 3.0f;
    public boolean abilityPopupCentered = false;
    public boolean enableWeatherTerrain = true;
    public boolean enableEntryHazards = true;
    public boolean enableScreensDisplay = true;
    public boolean enableVolatileStatusIcons = true;
    public boolean enableTurnCounter = true;
    public boolean enablePokemonCount = true;
    public boolean enableXPGainedDisplay = true;

    // Nameplates
    public boolean enableBattleNameplates = true;
    /**
     * 0 shows as Default; the screen cycles it through Alternative and Simplified and back to 0.
     */
    public int nameplateStyle = 0;
    /**
     * Shown as a percentage and stepped by 0.1 between 0.0 and 1.0, so 0.5 plus one step shows
     * 60%.
     */
    public float battleNameplateBrightness = 1.0f;

    // Tooltips
    public boolean enableMoveTooltips = true;
    public boolean enableSwitchTooltips = true;
    public boolean enableWeaknessTooltip = true;
    public boolean enableSpeedRange = true;

    // Controls
    public boolean enableControllerNavigation = true;
    public boolean enableBButtonReenterBattle = true;
    /**
     * A GLFW key code; the default, left shift, is 340 and shows as L-Shift.
     */
    public int battleBackKey = GLFW.GLFW_KEY_LEFT_SHIFT;
    public boolean enableInstantNPCForfeit = false;
    public boolean enableInstantWildRun = false;

    // Battle log
    public boolean enableAutoExpandLog = false;
    public boolean enableBattleLogChatMessages = false;
    public boolean enableBattleLogColoring = true;
    public boolean enableBattleLogRecording = false;
    public boolean useEnhancedBattleLogStyle = true;

    // Visual
    public boolean hideBattleTiles = false;

    /** The settings, loaded from the file on first use; a missing or unreadable file gives the defaults. */
    public static BattleExtrasConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static BattleExtrasConfig load() {
        try (Reader reader = Files.newBufferedReader(FILE)) {
            // fromJson gives null for an empty file, and the check below turns that into the
            // defaults as well.
            BattleExtrasConfig loaded = GSON.fromJson(reader, BattleExtrasConfig.class);
            if (loaded != null) {
                return loaded;
            }
        } catch (IOException | JsonParseException e) {
            // Missing or unreadable: fall back to the defaults
        }
        // The defaults are not written back here, so a broken file stays on disk until save is
        // called.
        return new BattleExtrasConfig();
    }

    public static void save() {
        try {
            // writeString does not create parent directories, so config/ is made first.
            Files.createDirectories(FILE.getParent());
            // Calling get() rather than reading instance means a save before any load first loads
            // the file, or the defaults, and writes that.
            Files.writeString(FILE, GSON.toJson(get()));
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save " + FILE, e);
        }
    }
}
