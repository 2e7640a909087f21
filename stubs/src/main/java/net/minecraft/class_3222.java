// Stand-in for Minecraft 1.20.1's net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222), written from the mod's calls.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(world);
    }
}
