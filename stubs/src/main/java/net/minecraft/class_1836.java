// Stand-in for Minecraft 1.20.1's net.minecraft.client.item.TooltipContext (intermediary class_1836), written from the mod's calls.
package net.minecraft;

public interface class_1836 {
    /** Host: the plain (not advanced) context. */
    class_1836 BASIC = new class_1836() {
    };
}
