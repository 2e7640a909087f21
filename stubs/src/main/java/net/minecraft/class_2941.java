// Stand-in for Minecraft 1.20.1's net.minecraft.entity.data.TrackedDataHandler (intermediary class_2941), written from the mod's calls.
package net.minecraft;

public interface class_2941<T> {
}
