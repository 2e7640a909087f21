// Stand-in for Minecraft 1.20.1's net.minecraft.network.packet.s2c.play.EntitySpawnS2CPacket (intermediary class_2604), written from the mod's calls.
package net.minecraft;

/** What a client needs to show a new entity: the entity it spawns. */
public class class_2604 implements class_2596<class_2602> {
    private final class_1297 entity;

    public class_2604(class_1297 entity) {
        this.entity = entity;
    }
}
