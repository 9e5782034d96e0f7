package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's ClientPlayNetworking: sending to the server down the client's connection, and the client's receivers. */
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    /** The server's end of the client's connection, set when the client's player joins. */
    public static class_3244 connection;

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(type, handler);
    }

    /**
     * Delivers on the calling thread before returning, unlike Fabric API, which sends over the
     * connection.
     */
    public static void send(class_8710 payload) {
        ServerPlayNetworking.receive(connection, PayloadTypeRegistry.playC2S().transfer(payload));
    }

    /** Hands a payload that reached the client to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload) {
        PlayPayloadHandler<class_8710> receiver = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (receiver != null) {
            receiver.receive(payload, class_310::method_1551);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
