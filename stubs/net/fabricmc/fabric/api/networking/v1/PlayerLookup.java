package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's PlayerLookup. */
public final class PlayerLookup {
    public static Collection<class_3222> all(MinecraftServer server) {
        // Returns the player list itself, while Fabric API returns an unmodifiable view.
        return server.method_3760().method_14571();
    }
}
