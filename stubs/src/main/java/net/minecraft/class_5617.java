// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.entity.EntityRendererFactory (intermediary class_5617), written from the mod's calls.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    /** What a renderer factory is given; the host makes one. */
    class class_5618 {
    }
}
