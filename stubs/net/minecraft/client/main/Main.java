package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the Minecraft client started with Fabric Loader and Mod Menu, and nothing more.
 * It loads the mod named by fabric.mod.json, runs its entrypoints, joins a single-player server,
 * opens the mod's config screen from the "Mods" screen in a 480 x 270 GUI, then takes input
 * events from standard input, one a line, and prints the text of the frame after each.
 *
 * Events: "click X Y [BUTTON]", "key CODE" (a GLFW key code), "scroll X Y AMOUNT", "move X Y".
 * The one optional argument is the player's permission level (default 0).
 */
public final class Main {
    public static MinecraftServer server;

    private static ConfigScreenFactory<?> configScreenFactory;
    private static int mouseX;
    private static int mouseY;

    public static void main(String[] args) throws Exception {
        class_310 client = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        class_437 configScreen = client.field_1755;
        frame(client).forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line.trim());
            List<String> frame = input(client, line);
            if (client.field_1755 == configScreen) {
                frame.forEach(System.out::println);
            } else if (configScreen != null) {
                System.out.println("screen: " + client.field_1755.getTitle().getString());
                configScreen = null;
            }
        }
    }

    /**
     * Starts the game as a player does: the mod is loaded once a process, as Fabric Loader does;
     * each start makes a new server that a player of the given permission level joins, and a new
     * client that shows the "Mods" screen, then the mod's config screen over it.
     */
    public static class_310 start(int permissionLevel) throws IOException, ReflectiveOperationException {
        if (configScreenFactory == null) {
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
            GLFW.glfwInit();
            JsonObject mod = readJson("fabric.mod.json");
            readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (ModInitializer entrypoint : create(entrypoints, "main", ModInitializer.class)) {
                entrypoint.onInitialize();
            }
            for (ClientModInitializer entrypoint : create(entrypoints, "client", ClientModInitializer.class)) {
                entrypoint.onInitializeClient();
            }
            configScreenFactory = create(entrypoints, "modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory();
        }
        class_310 client = new class_310(480, 270);
        server = new MinecraftServer();
        ClientPlayNetworking.connection = server.join(new class_3222(permissionLevel), ClientPlayNetworking::receive);
        class_437 mods = new class_437(class_2561.method_43470("Mods")) {
        };
        client.method_1507(mods);
        client.method_1507(configScreenFactory.create(mods));
        return client;
    }

    /** Renders the current screen, as the game's loop does, and returns the text that it drew. */
    public static List<String> frame(class_310 client) {
        class_332 context = new class_332();
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, mouseX, mouseY, 0.0f);
        }
        return context.texts;
    }

    /** Renders a frame, hands one event to the current screen, and returns the text of the frame after it. */
    public static List<String> input(class_310 client, String event) {
        String[] words = event.trim().split("\\s+");
        if (words.length >= 3) {
            mouseX = Integer.parseInt(words[1]);
            mouseY = Integer.parseInt(words[2]);
        }
        frame(client);
        if (client.field_1755 == null) {
            return List.of();
        }
        switch (words[0]) {
            case "click" -> {
                int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                client.field_1755.method_25402(mouseX, mouseY, button);
                client.field_1755.method_25406(mouseX, mouseY, button);
            }
            case "key" -> client.field_1755.method_25404(Integer.parseInt(words[1]), 0, 0);
            case "scroll" -> client.field_1755.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
            case "move" -> {
            }
            default -> throw new IllegalArgumentException("Not an event: " + event);
        }
        return frame(client);
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static <T> List<T> create(JsonObject entrypoints, String name, Class<T> type) throws ReflectiveOperationException {
        List<T> created = new ArrayList<>();
        for (JsonElement className : entrypoints.getAsJsonArray(name)) {
            // Fabric Loader also accepts "Class::member" entrypoints; here each must name a class
            // with a no-argument constructor.
            created.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return created;
    }
}
