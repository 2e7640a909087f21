// Stand-in for Minecraft 1.20.1's net.minecraft.entity.effect.StatusEffect (intermediary class_1291), written from the mod's calls.
package net.minecraft;

public class class_1291 {
    private final String id;

    protected class_1291(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
