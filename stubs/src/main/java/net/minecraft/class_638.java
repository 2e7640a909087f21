// Stand-in for Minecraft 1.20.1's net.minecraft.client.world.ClientWorld (intermediary class_638), written from the mod's calls.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }
}
