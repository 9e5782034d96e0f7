package name.modid;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

/** A player at the game stand-in: starts it as the launcher does, sends it input lines and reads the frames. */
final class Player {
    final class_310 client;
    List<String> frame;

    Player(int permissionLevel) throws Exception {
        // Each Player starts a new client, with the given permission level.
        client = Main.start(permissionLevel);
        frame = Main.frame(client);
    }

    Player input(String event) {
        frame = Main.input(client, event);
        return this;
    }

    /** Clicks just inside the first drawn text that starts with the given one. */
    Player click(String text, int button) {
        // Frame lines are "x y text"; the limit of 3 keeps spaces inside the text.
        String[] at = find(text).split(" ", 3);
        // Text drawn at 100 40 is clicked at 102 42.
        return input("click " + (Integer.parseInt(at[0]) + 2) + " " + (Integer.parseInt(at[1]) + 2) + " " + button);
    }

    Player click(String text) {
        return click(text, 0);
    }

    boolean shows(String text) {
        // The whole text must match, unlike click, which takes a prefix.
        return frame.stream().anyMatch(line -> line.split(" ", 3)[2].equals(text));
    }

    private String find(String text) {
        // The first match in frame order wins; no match fails with the whole frame.
        return frame.stream().filter(line -> line.split(" ", 3)[2].startsWith(text)).findFirst()
            .orElseThrow(() -> new AssertionError("no " + text + " in " + frame));
    }
}
