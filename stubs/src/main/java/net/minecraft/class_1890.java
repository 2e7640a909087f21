// Stand-in for Minecraft 1.20.1's net.minecraft.enchantment.EnchantmentHelper (intermediary class_1890), written from the mod's calls.
package net.minecraft;

public class class_1890 {
    /** The level the stack carries, 0 for an empty or unenchanted stack. */
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        return stack.method_7960() ? 0 : stack.enchantments.getOrDefault(enchantment, 0);
    }
}
