package name.modid.client;

import name.modid.net.payload.ServerConfigSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Client entrypoint: keeps the client's copy of the server's settings up to date.
 */
public class CobblemonBattleExtrasClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Each payload replaces all three values. Until the first one arrives, the holder keeps
        // its defaults, with editing off.
        ClientPlayNetworking.registerGlobalReceiver(ServerConfigSyncPayload.ID, (payload, context) ->
            ServerConfigHolder.set(payload.hideOpponentPokeballTypes(), payload.battleSpeedMultiplier(), payload.canEdit()));
    }
}
