// Stand-in for Minecraft 1.20.1's net.minecraft.network.packet.s2c.play.EntitySpawnS2CPacket (intermediary class_2604), written from the mod's calls.
package net.minecraft;

import java.util.UUID;

/** What a client needs to show a new entity: its network id, UUID, type and position. */
public class class_2604 implements class_2596<class_2602> {
    private final int entityId;
    private final UUID uuid;
    private final class_1299<?> entityType;
    private final double x;
    private final double y;
    private final double z;

    public class_2604(class_1297 entity) {
        this.entityId = entity.method_5628();
        this.uuid = entity.method_5667();
        this.entityType = entity.method_5864();
        this.x = entity.method_23317();
        this.y = entity.method_23318();
        this.z = entity.method_23321();
    }

    /** Host: the entity's network id. */
    public int getEntityId() {
        return entityId;
    }

    /** Host: the entity's UUID. */
    public UUID getUuid() {
        return uuid;
    }

    /** Host: the entity's type. */
    public class_1299<?> getEntityType() {
        return entityType;
    }

    /** Host: the entity's position. */
    public class_243 getPos() {
        return new class_243(x, y, z);
    }
}
