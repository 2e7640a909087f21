// Stand-in for Minecraft 1.20.1's net.minecraft.block.StainedGlassPaneBlock (intermediary class_2504), written from the mod's calls.
package net.minecraft;

public class class_2504 extends class_2389 {
    public class_2504(String id) {
        super(id, 0.3F, true, false, false);
    }
}
