// Stand-in for Minecraft 1.20.1's net.minecraft.entity.effect.StatusEffectInstance (intermediary class_1293), written from the mod's calls.
package net.minecraft;

public class class_1293 {
    final class_1291 type;
    int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int method_5578() {
        return amplifier;
    }
}
