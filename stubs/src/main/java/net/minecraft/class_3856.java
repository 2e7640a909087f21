// Stand-in for Minecraft 1.20.1's net.minecraft.entity.FlyingItemEntity (intermediary class_3856), written from the mod's calls.
package net.minecraft;

public interface class_3856 {
    /** The stack the renderer draws. */
    class_1799 method_7495();
}
