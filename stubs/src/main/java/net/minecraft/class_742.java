// Stand-in for Minecraft 1.20.1's net.minecraft.client.network.AbstractClientPlayerEntity (intermediary class_742), written from the mod's calls.
package net.minecraft;

public abstract class class_742 extends class_1657 {
    /** Host: the field-of-view factor the game would work out from speed and flying. */
    public float fovMultiplier = 1.0F;

    protected class_742(class_638 world) {
        super(world);
    }

    public float method_3118() {
        return fovMultiplier;
    }
}
