/*
 * A static copy of the last sync this client received. Only set writes it. Until a sync arrives it
 * reports the server's starting values and no right to edit.
 */
package name.modid.client;

/**
 * The client's copy of the server's settings, as the server last sent them.
 */
public final class ServerConfigHolder {

    private static boolean hideOpponentPokeballTypes = false;
    private static float battleSpeedMultiplier = 1.0f;
    /**
     * Taken from the sync's canEdit, which the server works out for this client's player alone.
     */
    private static boolean canEditServerConfig = false;

    private ServerConfigHolder() {
    }

    public static boolean hideOpponentPokeballTypes() {
        return hideOpponentPokeballTypes;
    }

    public static float getBattleSpeedMultiplier() {
        return battleSpeedMultiplier;
    }

    public static boolean canEditServerConfig() {
        return canEditServerConfig;
    }

    /**
     * All three are replaced together from one payload, so they always describe the same sync.
     */
    public static void set(boolean hideOpponentPokeballTypes, float battleSpeedMultiplier, boolean canEdit) {
        ServerConfigHolder.hideOpponentPokeballTypes = hideOpponentPokeballTypes;
        ServerConfigHolder.battleSpeedMultiplier = battleSpeedMultiplier;
        ServerConfigHolder.canEditServerConfig = canEdit;
    }
}
