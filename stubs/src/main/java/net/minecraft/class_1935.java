// Stand-in for Minecraft 1.20.1's net.minecraft.item.ItemConvertible (intermediary class_1935), written from the mod's calls.
package net.minecraft;

public interface class_1935 {
    class_1792 asItem();
}
