// Stand-in for Minecraft 1.20.1's net.minecraft.entity.EquipmentSlot (intermediary class_1304), written from the mod's calls.
package net.minecraft;

public enum class_1304 {
    field_6173 // MAINHAND
}
