package name.modid.platform.services;

import net.minecraft.class_8710;

/**
 * Sends the mod's payloads on the platform's networking.
 */
public interface INetworkHelper {

    /**
     * Implemented once per platform and found by Services.
     */
    void sendToServer(class_8710 payload);
}
