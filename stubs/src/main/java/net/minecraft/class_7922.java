// Stand-in for Minecraft 1.20.1's net.minecraft.registry.DefaultedRegistry (intermediary class_7922), written from the mod's calls.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
