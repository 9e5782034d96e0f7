package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Text: a literal or translatable string with its appended parts. */
public interface class_2561 {
    /** The language that the launcher loaded: translation key to text. */
    Map<String, String> LANGUAGE = new HashMap<>();

    static class_5250 method_43470(String text) {
        return new class_5250(() -> text);
    }

    /** Resolves through the loaded language when read, else stays the key. */
    static class_5250 method_43471(String key) {
        return new class_5250(() -> LANGUAGE.getOrDefault(key, key));
    }

    String getString();
}
