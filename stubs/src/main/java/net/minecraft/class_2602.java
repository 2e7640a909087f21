// Stand-in for Minecraft 1.20.1's net.minecraft.network.listener.ClientPlayPacketListener (intermediary class_2602), written from the mod's calls.
package net.minecraft;

public interface class_2602 {
}
