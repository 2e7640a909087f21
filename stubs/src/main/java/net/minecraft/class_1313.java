// Stand-in for Minecraft 1.20.1's net.minecraft.entity.MovementType (intermediary class_1313), written from the mod's calls.
package net.minecraft;

public enum class_1313 {
    field_6308
}
