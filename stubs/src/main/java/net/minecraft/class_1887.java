// Stand-in for Minecraft 1.20.1's net.minecraft.enchantment.Enchantment (intermediary class_1887), written from the mod's calls.
package net.minecraft;

public abstract class class_1887 {
    protected class_1887() {
    }
}
