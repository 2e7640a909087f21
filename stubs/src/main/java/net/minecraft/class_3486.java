// Stand-in for Minecraft 1.20.1's net.minecraft.registry.tag.FluidTags (intermediary class_3486), written from the mod's calls.
package net.minecraft;

public final class class_3486 {
    public static final class_6862<class_3610> field_15517 = new class_6862<>("minecraft:water");

    private class_3486() {
    }
}
