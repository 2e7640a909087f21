// Stand-in for Minecraft 1.20.1's net.minecraft.particle.ParticleTypes (intermediary class_2398), written from the mod's calls.
package net.minecraft;

/**
 * These types are never registered, unlike the game's ParticleTypes, which registers each under
 * its id; here the id lives only in toString.
 */
public class class_2398 {
    public static final class_2400 field_11202 = new class_2400("splash");
    public static final class_2400 field_11203 = new class_2400("poof");
    public static final class_2400 field_11204 = new class_2400("cloud");
    public static final class_2400 field_11205 = new class_2400("crit");
    public static final class_2400 field_11209 = new class_2400("damage_indicator");
    public static final class_2396<class_2388> field_11217 = new class_2396<>("block") { };
    public static final class_2400 field_11221 = new class_2400("explosion_emitter");
    public static final class_2400 field_11236 = new class_2400("explosion");
    public static final class_2400 field_11237 = new class_2400("large_smoke");
    public static final class_2400 field_11239 = new class_2400("lava");
    public static final class_2400 field_11240 = new class_2400("flame");
    public static final class_2400 field_11247 = new class_2400("bubble");
    public static final class_2400 field_11251 = new class_2400("smoke");
    public static final class_2400 field_17430 = new class_2400("campfire_cosy_smoke");
}
