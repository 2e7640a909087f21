// Stand-in for Minecraft 1.20.1's net.minecraft.registry.tag.DamageTypeTags (intermediary class_8103), written from the mod's calls.
package net.minecraft;

public interface class_8103 {
    class_6862<class_1282> field_42249 = new class_6862<>("minecraft:is_explosion");
}
