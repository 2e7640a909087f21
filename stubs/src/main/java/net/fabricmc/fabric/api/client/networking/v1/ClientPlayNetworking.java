// Stand-in for Fabric API's net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking, written from the mod's calls.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** Carries packets the way a single-player game does: straight to the integrated server. */
@Environment(EnvType.CLIENT)
public final class ClientPlayNetworking {
    private static MinecraftServer server;
    private static class_3222 player;

    private ClientPlayNetworking() {
    }

    /** Host: joins the client to this server as this server player (null, null leaves). */
    public static void connect(MinecraftServer server, class_3222 player) {
        ClientPlayNetworking.server = server;
        ClientPlayNetworking.player = player;
    }

    /** The receiver registered for the id gets a copy of the bytes; an id with no receiver is dropped. */
    public static void send(class_2960 channelName, class_2540 buf) {
        if (server == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        ServerPlayNetworking.PlayChannelHandler receiver = ServerPlayNetworking.getGlobalReceiver(channelName);
        if (receiver != null) {
            receiver.receive(server, player, new class_3244(player), new class_2540(buf.copy()), new PacketSender() {
            });
        }
    }
}
