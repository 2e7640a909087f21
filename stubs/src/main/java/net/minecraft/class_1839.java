// Stand-in for Minecraft 1.20.1's net.minecraft.util.UseAction (intermediary class_1839), written from the mod's calls.
package net.minecraft;

public enum class_1839 {
    field_8952 // NONE
}
