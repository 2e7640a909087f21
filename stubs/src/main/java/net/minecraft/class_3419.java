// Stand-in for Minecraft 1.20.1's net.minecraft.sound.SoundCategory (intermediary class_3419), written from the mod's calls.
package net.minecraft;

public enum class_3419 {
    field_15245, // BLOCKS
    field_15248, // PLAYERS
    field_15254  // NEUTRAL
}
