package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's ServerPlayNetworking: the server's receivers, and sending to one player's client. */
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        // This stub silently replaces an existing receiver for the type, while Fabric API keeps
        // the first one and returns false.
        RECEIVERS.put(type, handler);
    }

    public static void send(class_3222 player, class_8710 payload) {
        player.networkHandler.client.accept(PayloadTypeRegistry.playS2C().transfer(payload));
    }

    /** Hands a payload that reached the server on a player's connection to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3244 handler, class_8710 payload) {
        PlayPayloadHandler<class_8710> receiver = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (receiver != null) {
            receiver.receive(payload, new Received(handler.server, handler.method_32311()));
        }
    }

    private record Received(MinecraftServer server, class_3222 player) implements Context {
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
