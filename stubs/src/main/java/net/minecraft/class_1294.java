// Stand-in for Minecraft 1.20.1's net.minecraft.entity.effect.StatusEffects (intermediary class_1294), written from the mod's calls.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5913 = new class_1291("jump_boost");
    public static final class_1291 field_5916 = new class_1291("nausea");
    public static final class_1291 field_5919 = new class_1291("blindness");
}
