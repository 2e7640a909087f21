// Stand-in for Minecraft 1.20.1's net.minecraft.registry.tag.BlockTags (intermediary class_3481), written from the mod's calls.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15503 = new class_6862<>("minecraft:leaves");
    public static final class_6862<class_2248> field_15490 = new class_6862<>("field_15490");

    private class_3481() {
    }
}
