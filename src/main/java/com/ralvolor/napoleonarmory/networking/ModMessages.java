/*
 * Ties each of the three client-to-server packet classes to one channel id. registerC2SPackets
 * installs the server receivers. On the client, a sendToServer overload, chosen at compile time by
 * the packet's class, has the packet write itself into a new buffer through send. Both ends read
 * the same id constants, so each channel is decoded only by the class registered for it.
 */
package com.ralvolor.napoleonarmory.networking;

import com.ralvolor.napoleonarmory.networking.packet.C2SDriveCannonPacket;
import com.ralvolor.napoleonarmory.networking.packet.C2SFireCannonPacket;
import com.ralvolor.napoleonarmory.networking.packet.C2SFireMusketPacket;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * The three client-to-server packets. Each receiver decodes its packet from the buffer on the
 * network thread and runs handle on the server thread.
 */
public class ModMessages {
    /**
     * Each constant is used both by its receiver below and by its sendToServer overload, so the
     * two ends of a packet always name the same channel.
     */
    public static final class_2960 FIRE_MUSKET_ID = new class_2960("napoleonarmory", "fire_musket");
    public static final class_2960 FIRE_CANNON_ID = new class_2960("napoleonarmory", "fire_cannon");
    public static final class_2960 DRIVE_CANNON_ID = new class_2960("napoleonarmory", "drive_cannon");

    /**
     * Runs once from the main start. Each receiver builds its packet from the buffer before
     * queuing handle, so the queued task holds only the decoded packet and the sending player.
     */
    public static void registerC2SPackets() {
        ServerPlayNetworking.registerGlobalReceiver(FIRE_MUSKET_ID, (server, player, handler, buf, responseSender) -> {
            C2SFireMusketPacket packet = new C2SFireMusketPacket(buf);
            server.execute(() -> packet.handle(player));
        });
        ServerPlayNetworking.registerGlobalReceiver(FIRE_CANNON_ID, (server, player, handler, buf, responseSender) -> {
            C2SFireCannonPacket packet = new C2SFireCannonPacket(buf);
            server.execute(() -> packet.handle(player));
        });
        ServerPlayNetworking.registerGlobalReceiver(DRIVE_CANNON_ID, (server, player, handler, buf, responseSender) -> {
            C2SDriveCannonPacket packet = new C2SDriveCannonPacket(buf);
            server.execute(() -> packet.handle(player));
        });
    }

    /**
     * The overloads differ only in the channel they pick, so a packet class without its own
     * overload here cannot be sent.
     */
    public static void sendToServer(C2SFireMusketPacket packet) {
        send(FIRE_MUSKET_ID, packet::toBytes);
    }

    public static void sendToServer(C2SFireCannonPacket packet) {
        send(FIRE_CANNON_ID, packet::toBytes);
    }

    public static void sendToServer(C2SDriveCannonPacket packet) {
        send(DRIVE_CANNON_ID, packet::toBytes);
    }

    /**
     * The writer is the packet's toBytes. For the two fire packets that writes nothing, so their
     * buffer goes out empty and only the channel id carries the meaning.
     */
    private static void send(class_2960 id, Consumer<class_2540> writer) {
        class_2540 buf = PacketByteBufs.create();
        writer.accept(buf);
        ClientPlayNetworking.send(id, buf);
    }
}
