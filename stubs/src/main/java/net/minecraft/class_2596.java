// Stand-in for Minecraft 1.20.1's net.minecraft.network.packet.Packet (intermediary class_2596), written from the mod's calls.
package net.minecraft;

/** T is the listener that handles the packet. */
public interface class_2596<T> {
}
