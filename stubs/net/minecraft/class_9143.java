package net.minecraft;

/** Stand-in for Minecraft's ValueFirstEncoder: a value that writes itself into a buffer. */
@FunctionalInterface
public interface class_9143<B, T> {
    void encode(T value, B buf);
}
