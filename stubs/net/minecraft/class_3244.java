package net.minecraft;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerPlayNetworkHandler: the server's end of one player's in-process connection; its other end is that player's client. */
public class class_3244 {
    public final class_3222 field_14140;
    public final MinecraftServer server;
    public final Consumer<class_8710> client;

    public class_3244(MinecraftServer server, class_3222 player, Consumer<class_8710> client) {
        this.server = server;
        this.field_14140 = player;
        this.client = client;
        player.networkHandler = this;
    }

    public class_3222 method_32311() {
        return field_14140;
    }
}
