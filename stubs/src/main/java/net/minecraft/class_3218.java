// Stand-in for Minecraft 1.20.1's net.minecraft.server.world.ServerWorld (intermediary class_3218), written from the mod's calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    /** Host: a server world, which joins the server's worlds. */
    public class_3218(MinecraftServer server) {
        super(false);
        server.addWorld(this);
    }

    /** Records the particles; returns how many of the world's players are within 32 blocks (those the game sends them to). */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        effects.add(new Effect("particle", particle, new class_243(x, y, z), count));
        int sent = 0;
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player) {
                class_2338 p = player.method_24515();
                double dx = p.method_10263() + 0.5 - x, dy = p.method_10264() + 0.5 - y, dz = p.method_10260() + 0.5 - z;
                if (dx * dx + dy * dy + dz * dz < 32 * 32) sent++;
            }
        }
        return sent;
    }
}
