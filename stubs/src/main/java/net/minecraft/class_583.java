// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.entity.model.EntityModel (intermediary class_583), written from the mod's calls.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public boolean field_3449;
}
