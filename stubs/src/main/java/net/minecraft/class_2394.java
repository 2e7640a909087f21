// Stand-in for Minecraft 1.20.1's net.minecraft.particle.ParticleEffect (intermediary class_2394), written from the mod's calls.
package net.minecraft;

public interface class_2394 {
    /** Host: the particle's type. */
    class_2396<?> getType();
}
