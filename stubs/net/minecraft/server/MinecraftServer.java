package net.minecraft.server;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_8710;

/** Stand-in for Minecraft's server, run in the client's process as in single player: its players and their joining. */
public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();

    public class_3324 method_3760() {
        return playerManager;
    }

    /** Joins a player whose client takes what the server sends it, then fires JOIN. */
    public class_3244 join(class_3222 player, Consumer<class_8710> client) {
        class_3244 handler = new class_3244(this, player, client);
        playerManager.method_14571().add(player);
        // Fabric fires INIT before JOIN; this stub fires only JOIN.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.send(player, payload), this);
        return handler;
    }
}
