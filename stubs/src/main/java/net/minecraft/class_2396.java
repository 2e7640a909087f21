// Stand-in for Minecraft 1.20.1's net.minecraft.particle.ParticleType (intermediary class_2396), written from the mod's calls.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final String name;

    protected class_2396(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
