package net.minecraft;

/** Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with a permission level and the connection it joined through. */
public class class_3222 {
    private final int permissionLevel;
    public class_3244 networkHandler;

    public class_3222(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }
}
