// Stand-in for Minecraft 1.20.1's net.minecraft.world.explosion.Explosion (intermediary class_1927), written from the mod's calls.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Host: what caused a recorded explosion, how strong it was and of which kind. */
public class class_1927 {
    @Nullable public final class_1297 entity;
    public final float power;
    public final class_1937.class_7867 sourceType;

    class_1927(@Nullable class_1297 entity, float power, class_1937.class_7867 sourceType) {
        this.entity = entity;
        this.power = power;
        this.sourceType = sourceType;
    }
}
