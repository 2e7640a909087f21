// Stand-in for Minecraft 1.20.1's net.minecraft.particle.DefaultParticleType (intermediary class_2400), written from the mod's calls.
package net.minecraft;

/** A particle with no parameters is its own effect. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    class_2400(String name) {
        super(name);
    }

    @Override
    public class_2400 getType() {
        return this;
    }
}
