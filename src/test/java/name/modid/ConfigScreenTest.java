/*
 * Drives the config screen in this process through Player and checks both the drawn frame and the
 * BattleExtrasConfig instance. Every test shares the one instance that get returns, so a change
 * made by one test persists into the next. Tests that need a known start value set it first; the
 * others compare against the value they read before acting. Saved output is checked by reading the
 * file back from the relative config path.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import name.modid.client.BattleExtrasConfig;

import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    /**
     * The same instance the screen edits, because get caches it, so these field reads see the
     * screen's changes directly.
     */
    private final BattleExtrasConfig config = BattleExtrasConfig.get();

    /**
     * Reads what save wrote, at the path BattleExtrasConfig uses, relative to this process's
     * working directory.
     */
    private static JsonObject savedFile() throws Exception {
        return JsonParser.parseString(Files.readString(Path.of("config", "cobblemon-battle-extras.json"))).getAsJsonObject();
    }

    @Test
    void opensWithTitleOptionsAndEverySection() throws Exception {
        Player player = new Player(0);
        assertTrue(player.shows("Cobblemon Battle Extras"));
        assertTrue(player.shows("\u25B8 Display"));
        assertTrue(player.shows("Type Icons: " + (config.enableTypeIcons ? "ON" : "OFF")));
        Set<String> headers = new HashSet<>();
        // Scrolls down one notch at a time, 40 times, and collects the text after the ▸ marker
        // from every frame, so headers below the first view count too. The set drops repeats.
        for (int row = 0; row < 40; row++) {
            player.frame.stream().filter(line -> line.contains("\u25B8 ")).forEach(line -> headers.add(line.split("\u25B8 ")[1]));
            player.input("scroll 200 100 -1");
        }
        // Compared exactly, so an added or renamed section fails. Server Settings must appear even
        // for a player at level 0.
        assertEquals(Set.of("Display", "Nameplates", "Tooltips", "Controls", "Battle Log", "Visual", "Server Settings"), headers);
    }

    @Test
    void toggleFlipsTheOption() throws Exception {
        // Read first, because an earlier test may have left the option either way.
        boolean before = config.enableTypeIcons;
        Player player = new Player(0).click("Type Icons");
        assertEquals(!before, config.enableTypeIcons);
        assertTrue(player.shows("Type Icons: " + (before ? "OFF" : "ON")));
    }

    @Test
    void slidersStepAndStayWithinTheirBounds() throws Exception {
        // Set directly so the step counts below are fixed: 3.0 goes to 3.5, thirty more clicks
        // stop at 15.0, and thirty clicks down stop at 1.0.
        config.abilityPopupDuration = 3.0f;
        config.battleNameplateBrightness = 0.5f;
        // click finds the first drawn "+", which at the top of the list is Popup Duration's.
        Player player = new Player(0).click("+");
        assertTrue(player.shows("Popup Duration: 3.5s"));
        for (int i = 0; i < 30; i++) player.click("+");
        assertTrue(player.shows("Popup Duration: 15.0s"));
        for (int i = 0; i < 30; i++) player.click("-");
        assertEquals(1.0f, config.abilityPopupDuration);

        // After this scroll the first "+" belongs to Nameplate Brightness. 0.5 goes to 60%, ten
        // more clicks cap at 100%, and fifteen down stop at 0%.
        player.input("scroll 200 100 -13").click("+");
        assertTrue(player.shows("Nameplate Brightness: 60%"));
        for (int i = 0; i < 10; i++) player.click("+");
        assertTrue(player.shows("Nameplate Brightness: 100%"));
        for (int i = 0; i < 15; i++) player.click("-");
        assertTrue(player.shows("Nameplate Brightness: 0%"));
        // Compared exactly, so the value must end at 0.0f itself, not just display as 0%.
        assertEquals(0.0f, config.battleNameplateBrightness);
    }

    @Test
    void nameplateStyleCyclesBackToDefault() throws Exception {
        // Reset so the cycle starts at Default. Three clicks must come all the way round to 0.
        config.nameplateStyle = 0;
        Player player = new Player(0).input("scroll 200 100 -13");
        assertTrue(player.shows("Nameplate Style: Default"));
        for (String style : List.of("Alternative", "Simplified", "Default")) {
            assertTrue(player.click("Nameplate Style").shows("Nameplate Style: " + style));
        }
        assertEquals(0, config.nameplateStyle);
    }

    @Test
    void battleBackKeyIsReboundCancelledAndReset() throws Exception {
        // Clicking the option starts key capture. key 65, GLFW's A, binds A and is saved to the
        // file at once, without pressing Done.
        Player player = new Player(0).input("scroll 200 100 -22").click("Battle Back Key");
        assertTrue(player.shows("Battle Back Key: > Press Key <"));
        assertTrue(player.shows("Press any key..."));
        player.input("key 65");
        assertTrue(player.shows("Battle Back Key: A"));
        assertEquals(65, savedFile().get("battleBackKey").getAsInt());

        // 256 is GLFW's Escape. During capture it cancels and keeps A, and the title still showing
        // means the screen did not close.
        player.click("Battle Back Key").input("key 256");
        assertTrue(player.shows("Battle Back Key: A"));
        assertTrue(player.shows("Cobblemon Battle Extras"));

        // Button 1, GLFW's right mouse button, resets the binding to left shift, code 340.
        player.click("Battle Back Key", 1);
        assertTrue(player.shows("Battle Back Key: L-Shift"));
        assertEquals(340, config.battleBackKey);
    }

    @Test
    void hoveredOptionShowsItsTooltipAlsoAfterScrolling() throws Exception {
        Player player = new Player(0).input("move 200 90");
        assertTrue(player.shows("tooltip: Display type icons on Pokemon"));
        // The mouse does not move, yet after seven notches the tooltip must be the one for the
        // option now under the pointer.
        player.input("scroll 200 90 -7");
        assertTrue(player.shows("tooltip: Display Light Screen, Reflect, etc."));
    }

    @Test
    void listScrollsToServerSettingsAndBackStoppingAtBothEnds() throws Exception {
        // The mouse is placed before the top frame is taken, so the frame restored later has the
        // same pointer state to compare against.
        Player player = new Player(0).input("move 200 100");
        List<String> top = player.frame;
        player.input("scroll 200 100 -100");
        assertTrue(player.shows("\u25B8 Server Settings"));
        List<String> bottom = player.frame;
        // One more notch past the bottom must leave the frame unchanged, and a large scroll up
        // must restore the very first frame.
        assertEquals(bottom, player.input("scroll 200 100 -1").frame);
        assertEquals(top, player.input("scroll 200 100 100").frame);
    }

    @Test
    void doneAndEscapeSaveTheSettingsAndGoBackToMods() throws Exception {
        // Both passes share the config, so the second pass flips the option back; before is read
        // again each time. Escape here is pressed outside key capture, so it closes the screen and
        // saves.
        for (String close : List.of("Done", "Escape")) {
            boolean before = config.enableTypeIcons;
            Player player = new Player(0).click("Type Icons");
            if (close.equals("Done")) player.click("Done"); else player.input("key 256");
            assertEquals("Mods", player.client.field_1755.getTitle().getString());
            assertEquals(!before, savedFile().get("enableTypeIcons").getAsBoolean());
        }
    }
}
