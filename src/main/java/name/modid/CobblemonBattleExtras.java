/*
 * Keeps the server's two shared settings in static fields, applies changes sent by clients and
 * pushes the current values back out. A change is applied only when its sender passes
 * method_5687(2). Every online player then gets a fresh sync, and a joining player gets one once
 * its connection is ready. Both payload types are registered first, because sending or receiving a
 * payload of an unregistered type fails.
 */
package name.modid;

import name.modid.net.payload.ServerConfigSyncPayload;
import name.modid.net.payload.UpdateServerConfigPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

/**
 * Main entrypoint: holds the server's settings, takes changes from operators and
 * tells every player the current values.
 */
public class CobblemonBattleExtras implements ModInitializer {

    public static final String MOD_ID = "cobblemon-battle-extras";

    // The server's settings, in memory
    static boolean hideOpponentPokeballTypes = false;
    static float battleSpeedMultiplier = 1.0f;

    @Override
    public void onInitialize() {
        PayloadTypeRegistry.playC2S().register(UpdateServerConfigPayload.ID, UpdateServerConfigPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ServerConfigSyncPayload.ID, ServerConfigSyncPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(UpdateServerConfigPayload.ID, (payload, context) -> {
            // A rejected sender gets no reply, so its client keeps showing the old values.
            if (!context.player().method_5687(2)) {
                return;
            }
            hideOpponentPokeballTypes = payload.hideOpponentPokeballTypes();
            battleSpeedMultiplier = payload.battleSpeedMultiplier();
            for (class_3222 player : PlayerLookup.all(context.server())) {
                // Each player gets its own payload because canEdit comes from that player's
                // method_5687(2); the two settings are the same in every payload.
                ServerPlayNetworking.send(player, syncFor(player));
            }
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
            sender.sendPacket(syncFor(handler.method_32311())));
    }

    private static ServerConfigSyncPayload syncFor(class_3222 player) {
        return new ServerConfigSyncPayload(hideOpponentPokeballTypes, battleSpeedMultiplier, player.method_5687(2));
    }
}
