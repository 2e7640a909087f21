// Stand-in for Minecraft 1.20.1's net.minecraft.client.network.ClientPlayerEntity (intermediary class_746), written from the mod's calls.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_638 world) {
        super(world);
    }
}
