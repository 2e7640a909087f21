// Stand-in for Minecraft 1.20.1's net.minecraft.entity.attribute.EntityAttribute (intermediary class_1320), written from the mod's calls.
package net.minecraft;

public class class_1320 {
    private final String translationKey;

    protected class_1320(String translationKey) {
        this.translationKey = translationKey;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
