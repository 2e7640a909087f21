/*
 * Declares the mod's sound events as static fields, each created and registered under the
 * "napoleonarmory" namespace by registerSoundEvent when the class initializes. Calling register
 * only logs a line, but calling it loads the class and so runs every registration.
 */
package com.ralvolor.napoleonarmory.sound;

import com.ralvolor.napoleonarmory.NapoleonArmory;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 MUSKET_FIRE = registerSoundEvent("musket_fire");
    public static final class_3414 CAVALRY_MUSKET_FIRE = registerSoundEvent("cavalry_musket_fire");
    public static final class_3414 ELITE_MUSKET_FIRE = registerSoundEvent("elite_musket_fire");
    public static final class_3414 PISTOL_FIRE = registerSoundEvent("pistol_fire");
    public static final class_3414 BLUNDERBUSS_FIRE = registerSoundEvent("blunderbuss_fire");
    public static final class_3414 RIFLE_FIRE = registerSoundEvent("rifle_fire");

    // Loading sounds
    public static final class_3414 MUSKET_LOAD_START = registerSoundEvent("musket_load_start");
    public static final class_3414 MUSKET_LOAD_MIDDLE = registerSoundEvent("musket_load_middle");
    public static final class_3414 MUSKET_LOAD_END = registerSoundEvent("musket_load_end");
    public static final class_3414 PISTOL_LOAD_START = registerSoundEvent("pistol_load_start");
    public static final class_3414 PISTOL_LOAD_MIDDLE = registerSoundEvent("pistol_load_middle");
    public static final class_3414 PISTOL_LOAD_END = registerSoundEvent("pistol_load_end");

    // Cannon Sounds
    public static final class_3414 CANNON_CREAK_1 = registerSoundEvent("skrezhet_metalla_1");
    public static final class_3414 CANNON_CREAK_2 = registerSoundEvent("skrezhet_metalla_2");

    /**
     * One class_2960 serves as both the registry key and the event's id, so each key matches its
     * id; for example, "musket_fire" becomes napoleonarmory:musket_fire.
     */
    private static class_3414 registerSoundEvent(String name) {
        var id = new class_2960("napoleonarmory", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void register() {
        NapoleonArmory.LOGGER.info("Registering Mod Sounds for napoleonarmory");
        // The static fields call registerSoundEvent when the class is initialized.
    }
}
