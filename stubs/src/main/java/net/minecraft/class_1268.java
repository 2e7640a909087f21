// Stand-in for Minecraft 1.20.1's net.minecraft.util.Hand (intermediary class_1268), written from the mod's calls.
package net.minecraft;

public enum class_1268 {
    field_5808, // MAIN_HAND
    field_5810  // OFF_HAND
}
