package net.minecraft;

/** Stand-in for Minecraft's PacketDecoder: reads a value from a buffer. */
@FunctionalInterface
public interface class_9141<B, T> {
    T decode(B buf);
}
