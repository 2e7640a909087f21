/*
 * Builds and registers one creative-menu tab holding the mod's blades, firearms, ammunition and
 * cannons. Registration happens in the static initializer of NAPOLEON_TAB, so it runs the first
 * time the class is loaded. register() only logs, and calling it at startup is what forces that
 * load.
 */
package com.ralvolor.napoleonarmory.creative;

import com.ralvolor.napoleonarmory.NapoleonArmory;
import com.ralvolor.napoleonarmory.item.ModItems;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModCreativeModeTabs {
    /**
     * Registered under the id napoleonarmory:napoleon_tab with the musket as its icon and a
     * translatable title. The entries lambda adds items in the order listed, which is the order
     * they appear in the tab.
     */
    public static final class_1761 NAPOLEON_TAB = class_2378.method_10230(
        class_7923.field_44687,
        new class_2960("napoleonarmory", "napoleon_tab"),
        FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModItems.MUSKET)) // Icon
            .method_47321(class_2561.method_43471("creativetab.napoleon_tab"))
            .method_47317((parameters, output) -> {
                // Swords & Blades
                output.method_45421(ModItems.CAVALRY_SABER);
                output.method_45421(ModItems.BRIQUET_SABER);

                // Firearms
                output.method_45421(ModItems.MUSKET);
                output.method_45421(ModItems.MUSKET_WITH_BAYONET);
                output.method_45421(ModItems.CAVALRY_MUSKET);
                output.method_45421(ModItems.ELITE_MUSKET);
                output.method_45421(ModItems.PISTOL);
                output.method_45421(ModItems.RIFLE);
                output.method_45421(ModItems.BLUNDERBUSS);

                // Ammunition & Supplies
                output.method_45421(ModItems.MUSKET_BALL);
                output.method_45421(ModItems.BAYONET);
                output.method_45421(ModItems.PAPER_CARTRIDGE);
                output.method_45421(ModItems.TROMBLONE_PAPER_CARTRIDGE);
                output.method_45421(ModItems.CANNON_8_POUNDER);
                output.method_45421(ModItems.CANNON_12_POUNDER);
                output.method_45421(ModItems.CANNONBALL);
                output.method_45421(ModItems.CANNONBALL_12P);
                output.method_45421(ModItems.GRAPESHOT);
                output.method_45421(ModItems.CANISTER_SHOT);
                output.method_45421(ModItems.RAMROD);
            })
            .method_47324()
    );

    /**
     * The body only logs, but touching this class triggers the static registration above, so this
     * must be called during mod setup for the tab to exist.
     */
    public static void register() {
        NapoleonArmory.LOGGER.info("Registering Creative Mode Tabs for napoleonarmory");
    }
}
