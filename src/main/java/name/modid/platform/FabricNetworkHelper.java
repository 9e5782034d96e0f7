/*
 * Sends payloads to the server through ClientPlayNetworking; the payload's type must already be
 * registered for client-to-server.
 */
package name.modid.platform;

import name.modid.platform.services.INetworkHelper;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;

/**
 * Fabric's networking for the mod's payloads.
 */
public class FabricNetworkHelper implements INetworkHelper {

    @Override
    public void sendToServer(class_8710 payload) {
        ClientPlayNetworking.send(payload);
    }
}
