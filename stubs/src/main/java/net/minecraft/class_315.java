// Stand-in for Minecraft 1.20.1's net.minecraft.client.option.GameOptions (intermediary class_315), written from the mod's calls.
package net.minecraft;

public class class_315 {
    public final class_304 field_1904 = new class_304();
}
