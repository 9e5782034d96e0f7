/*
 * Carries the server's two settings and a per-player edit flag from the server to a client. write
 * sends a boolean, a float and a boolean in that order, and the private constructor reads them
 * back in the same order. Changing one side without the other would misread every field after the
 * change.
 */
package name.modid.net.payload;

import name.modid.CobblemonBattleExtras;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Server to client: the server's settings, and whether this player may change them.
 */
public record ServerConfigSyncPayload(boolean hideOpponentPokeballTypes, float battleSpeedMultiplier, boolean canEdit) implements class_8710 {

    /**
     * Keys both the server-to-client codec registration and the client's receiver; method_56479
     * returns it.
     */
    public static final class_8710.class_9154<ServerConfigSyncPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655(CobblemonBattleExtras.MOD_ID, "server_config_sync"));
    public static final class_9139<class_9129, ServerConfigSyncPayload> CODEC =
        class_8710.method_56484(ServerConfigSyncPayload::write, ServerConfigSyncPayload::new);

    private ServerConfigSyncPayload(class_9129 buf) {
        // Java evaluates arguments left to right, so the reads happen in write's order.
        this(buf.readBoolean(), buf.readFloat(), buf.readBoolean());
    }

    private void write(class_9129 buf) {
        buf.writeBoolean(hideOpponentPokeballTypes);
        buf.writeFloat(battleSpeedMultiplier);
        buf.writeBoolean(canEdit);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
