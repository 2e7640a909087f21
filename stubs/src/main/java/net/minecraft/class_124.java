// Stand-in for Minecraft 1.20.1's net.minecraft.util.Formatting (intermediary class_124), written from the mod's calls.
package net.minecraft;

public enum class_124 {
    field_1054, // YELLOW
    field_1061, // RED
    field_1063, // DARK_GRAY
    field_1065, // GOLD
    field_1067  // BOLD
}
