// Stand-in for Minecraft 1.20.1's net.minecraft.entity.SpawnGroup (intermediary class_1311), written from the mod's calls.
package net.minecraft;

public enum class_1311 {
    field_17715
}
