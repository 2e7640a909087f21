// Stand-in for Minecraft 1.20.1's net.minecraft.enchantment.Enchantments (intermediary class_1893), written from the mod's calls.
package net.minecraft;

public class class_1893 {
    public static final class_1887 field_9096 = new class_1887() { }; // PROJECTILE_PROTECTION
    public static final class_1887 field_9098 = new class_1887() { }; // QUICK_CHARGE
}
