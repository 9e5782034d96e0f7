/*
 * Carries a client's requested values for both server settings to the server. It has no edit flag,
 * because the server checks permission on the sender itself. It is written as a boolean then a
 * float and read back in that order.
 */
package name.modid.net.payload;

import name.modid.CobblemonBattleExtras;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Client to server: a player's change to the server's settings.
 */
public record UpdateServerConfigPayload(boolean hideOpponentPokeballTypes, float battleSpeedMultiplier) implements class_8710 {

    /**
     * Keys the client-to-server codec registration and the server receiver in
     * CobblemonBattleExtras.
     */
    public static final class_8710.class_9154<UpdateServerConfigPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655(CobblemonBattleExtras.MOD_ID, "update_server_config"));
    public static final class_9139<class_9129, UpdateServerConfigPayload> CODEC =
        class_8710.method_56484(UpdateServerConfigPayload::write, UpdateServerConfigPayload::new);

    private UpdateServerConfigPayload(class_9129 buf) {
        // The arguments are evaluated left to right, which matches the order in write.
        this(buf.readBoolean(), buf.readFloat());
    }

    private void write(class_9129 buf) {
        buf.writeBoolean(hideOpponentPokeballTypes);
        buf.writeFloat(battleSpeedMultiplier);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
