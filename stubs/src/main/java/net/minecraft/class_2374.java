// Stand-in for Minecraft 1.20.1's net.minecraft.util.math.Position (intermediary class_2374), written from the mod's calls.
package net.minecraft;

public interface class_2374 {
    double getX();

    double getY();

    double getZ();
}
