/*
 * Checks that the config file carries values from one game start to the next, and that a broken
 * file gives the defaults. Each launch runs the game as a child JVM in its own directory, so the
 * relative config path lands there. It writes input lines to stdin, closes stdin and returns
 * everything the game printed.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Each start is a new process, as a player's is, in its own game directory. */
class ConfigFileTest {

    private static String launch(Path gameDirectory, String input) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
            .directory(gameDirectory.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        game.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        game.getOutputStream().close();
        // All output is read before waitFor, so a full output pipe cannot block the child.
        String output = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return output;
    }

    private static Path newGameDirectory(String name) throws Exception {
        Path directory = Path.of("starts", name);
        if (Files.exists(directory)) {
            // Sorting paths in reverse puts children before their parents, because File.delete
            // fails on a non-empty directory.
            Files.walk(directory).map(Path::toFile).sorted((a, b) -> b.compareTo(a)).forEach(File::delete);
        }
        // Returns the game directory, the parent of the config folder just made.
        return Files.createDirectories(directory.resolve("config")).getParent();
    }

    @Test
    void nextStartShowsTheSavedValues() throws Exception {
        Path game = newGameDirectory("saved");
        assertTrue(launch(game, "click 193 87\nclick 230 225\n").contains("screen: Mods"));
        // The second start has no input, so Type Icons OFF can only come from the file the first
        // start saved.
        assertTrue(launch(game, "").contains("Type Icons: OFF"));
    }

    @Test
    void configFileThatIsNotJsonGivesTheDefaults() throws Exception {
        Path game = newGameDirectory("invalid");
        // Gson throws a JsonParseException on this text and load catches it, so the defaults must
        // show: ON and 3.0s.
        Files.writeString(game.resolve("config/cobblemon-battle-extras.json"), "{ not json");
        String output = launch(game, "");
        assertTrue(output.contains("Type Icons: ON") && output.contains("Popup Duration: 3.0s"), output);
    }
}
