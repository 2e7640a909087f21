// Stand-in for Minecraft 1.20.1's net.minecraft.entity.EntityPose (intermediary class_4050), written from the mod's calls.
package net.minecraft;

public enum class_4050 {
    STANDING,
    field_18081
}
