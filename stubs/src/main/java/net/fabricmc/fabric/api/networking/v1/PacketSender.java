// Stand-in for Fabric API's net.fabricmc.fabric.api.networking.v1.PacketSender (none of its members are called), written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
