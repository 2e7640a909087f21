/*
 * Creates and registers the items declared here, from sabers and firearms to ammunition, pellets
 * and cannon items, as static fields under the napoleonarmory namespace in class_7923.field_41178.
 * Registration runs in field declaration order when the class initializes, which register()
 * triggers. Other code uses these fields directly: the blunderbuss checks for and takes
 * TROMBLONE_PAPER_CARTRIDGE, and the grapeshot pellet entity returns GRAPESHOT_PELLET_ITEM. The
 * two sabers share the CAVALRY_STEEL tier and add one tooltip line each, and the firearms set
 * their properties through method_7889 and method_7895.
 */
package com.ralvolor.napoleonarmory.item;

import com.ralvolor.napoleonarmory.NapoleonArmory;
import com.ralvolor.napoleonarmory.entity.CannonTier;
import com.ralvolor.napoleonarmory.item.custom.BlunderbussItem;
import com.ralvolor.napoleonarmory.item.custom.BriquetItem;
import com.ralvolor.napoleonarmory.item.custom.BrownBessItem;
import com.ralvolor.napoleonarmory.item.custom.CannonItem;
import com.ralvolor.napoleonarmory.item.custom.CavalryMusketItem;
import com.ralvolor.napoleonarmory.item.custom.EliteMusketItem;
import com.ralvolor.napoleonarmory.item.custom.MusketItem;
import com.ralvolor.napoleonarmory.item.custom.MusketWithBayonetItem;
import com.ralvolor.napoleonarmory.item.custom.PistolItem;
import com.ralvolor.napoleonarmory.item.custom.RifleItem;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class ModItems {

    /**
     * An anonymous class_1829 subclass that passes 3 and -1.8f to its constructor along with the
     * CAVALRY_STEEL tier; the override only adds one translated line styled with field_1065.
     */
    public static final class_1792 CAVALRY_SABER = registerItem("cavalry_saber",
            new class_1829(ModToolTiers.CAVALRY_STEEL, 3, -1.8f,
                    new class_1792.class_1793()) {
                @Override
                public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
                    // Added before super.method_7851 runs, so the speed line comes ahead of any
                    // lines the parent adds.
                    tooltip.add(class_2561.method_43471("tooltip.napoleonarmory.saber_speed").method_27692(class_124.field_1065));
                    super.method_7851(stack, level, tooltip, flag);
                }
            }
    );
    /**
     * Follows the CAVALRY_SABER pattern but subclasses BriquetItem with 2 and -1.2f; its line also
     * comes before whatever BriquetItem.method_7851 adds.
     */
    public static final class_1792 BRIQUET_SABER = registerItem("briquet_saber",
            new BriquetItem(ModToolTiers.CAVALRY_STEEL, 2, -1.2f,
                    new class_1792.class_1793()) {
                @Override
                public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
                    tooltip.add(class_2561.method_43471("tooltip.napoleonarmory.briquet_speed").method_27692(class_124.field_1065));
                    super.method_7851(stack, level, tooltip, flag);
                }
            }
    );

    public static final class_1792 MUSKET_BALL = registerItem("musket_ball",
            new class_1792(new class_1792.class_1793()));

    /**
     * Each firearm has its own class, and the method_7895 values range from 150 for PISTOL to 400
     * for ELITE_MUSKET.
     */
    public static final class_1792 MUSKET = registerItem("musket",
            new MusketItem(new class_1792.class_1793()
                    .method_7895(250))
    );

    public static final class_1792 BROWN_BESS = registerItem("brown_bess",
            new BrownBessItem(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7895(300))
    );

    public static final class_1792 PAPER_CARTRIDGE = registerItem("paper_cartridge",
            new class_1792(new class_1792.class_1793()));

    public static final class_1792 CAVALRY_MUSKET = registerItem("cavalry_musket",
            new CavalryMusketItem(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7895(250))
    );

    public static final class_1792 ELITE_MUSKET = registerItem("elite_musket",
            new EliteMusketItem(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7895(400))
    );

    public static final class_1792 PISTOL = registerItem("pistol",
            new PistolItem(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7895(150))
    );

    public static final class_1792 RIFLE = registerItem("rifle",
            new RifleItem(new class_1792.class_1793()
                    .method_7889(1)
                    .method_7895(300))
    );

    public static final class_1792 BLUNDERBUSS = registerItem("blunderbuss",
            new BlunderbussItem(new class_1792.class_1793()
                    .method_7895(200))
    );

    public static final class_1792 BAYONET = registerItem("bayonet",
            new class_1792(new class_1792.class_1793()));

    public static final class_1792 MUSKET_WITH_BAYONET = registerItem("musket_with_bayonet",
            new MusketWithBayonetItem(new class_1792.class_1793()
                    .method_7895(300))
    );

    /**
     * The only ammunition BlunderbussItem accepts: its method_7836 checks that one is present, and
     * its consumeAmmo takes one per reload.
     */
    public static final class_1792 TROMBLONE_PAPER_CARTRIDGE = registerItem("tromblone_paper_cartridge",
            new class_1792(new class_1792.class_1793()));

    /**
     * The two cannonball items differ only in their method_7889 value, which is 16 here and 8 for
     * CANNONBALL_12P.
     */
    public static final class_1792 CANNONBALL = registerItem("cannonball",
            new class_1792(new class_1792.class_1793().method_7889(16)));

    public static final class_1792 CANNONBALL_12P = registerItem("cannonball_12p",
            new class_1792(new class_1792.class_1793().method_7889(8)));


    public static final class_1792 GRAPESHOT = registerItem("grapeshot",
            new class_1792(new class_1792.class_1793()));

    public static final class_1792 CANISTER_SHOT = registerItem("canister_shot",
            new class_1792(new class_1792.class_1793()));

    /**
     * Returned by GrapeshotPelletEntity.method_16942. The canister pellet item below is declared
     * the same way.
     */
    public static final class_1792 GRAPESHOT_PELLET_ITEM = registerItem("grapeshot_pellet_item",
            new class_1792(new class_1792.class_1793()));

    public static final class_1792 CANISTER_PELLET_ITEM = registerItem("canister_pellet_item",
            new class_1792(new class_1792.class_1793()));


    public static final class_1792 RAMROD = registerItem("ramrod",
            new class_1792(new class_1792.class_1793().method_7895(250))
    );


    /**
     * Both cannon items use the same CannonItem class and differ only in the CannonTier passed in.
     */
    public static final class_1792 CANNON_8_POUNDER = registerItem("cannon_8_pounder",
            new CannonItem(CannonTier.POUNDER_8, new class_1792.class_1793().method_7889(1))
    );

    public static final class_1792 CANNON_12_POUNDER = registerItem("cannon_12_pounder",
            new CannonItem(CannonTier.POUNDER_12, new class_1792.class_1793().method_7889(1))
    );

    /**
     * Returns what method_10230 returns, so each field above holds the instance registered under
     * napoleonarmory:name.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("napoleonarmory", name), item);
    }

    /**
     * Only logs; calling it is what forces the static initializers above to run.
     */
    public static void register() {
        NapoleonArmory.LOGGER.info("Registering Mod Items for napoleonarmory");
    }
}
