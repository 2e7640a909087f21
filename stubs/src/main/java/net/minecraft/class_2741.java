// Stand-in for Minecraft 1.20.1's net.minecraft.state.property.Properties (intermediary class_2741), written from the mod's calls.
package net.minecraft;

public class class_2741 {
    public static final class_2758 field_12511 = new class_2758("power", 0, 15);
}
