// Stand-in for Minecraft 1.20.1's net.minecraft.server.network.ServerPlayNetworkHandler (intermediary class_3244), written from Fabric networking's calls.
package net.minecraft;

public class class_3244 {
    public final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }
}
