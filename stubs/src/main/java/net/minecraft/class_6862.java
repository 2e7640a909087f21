// Stand-in for Minecraft 1.20.1's net.minecraft.registry.tag.TagKey (intermediary class_6862), written from the mod's calls.
package net.minecraft;

public record class_6862<T>(String id) {
}
