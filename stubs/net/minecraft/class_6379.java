package net.minecraft;

/** Stand-in for Minecraft's Selectable: a part of a screen that can be selected. */
public interface class_6379 {
}
