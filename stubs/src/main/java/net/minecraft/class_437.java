// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screen.Screen (intermediary class_437), written from the mod's calls.
package net.minecraft;

public abstract class class_437 {
}
