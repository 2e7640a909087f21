/*
 * Extends the musket base into an eight-pellet gun that reloads with TROMBLONE_PAPER_CARTRIDGE.
 * The gun refuses a use with hand field_5810, a use while method_5765 holds, and a use while
 * either isDowned check passes. A charged stack fires at once, and an uncharged one starts a
 * reload if a cartridge is present or field_7477 is set. When the use finishes, method_7861 marks
 * the stack charged and takes a cartridge through consumeAmmo. performShooting then takes one of
 * three paths: a fizzle when method_5799 holds, a 15% chance branch that refunds the cartridge, or
 * a full volley.
 */
package com.ralvolor.napoleonarmory.item.custom;

import com.ralvolor.napoleonarmory.client.ClientRecoilHandler;
import com.ralvolor.napoleonarmory.item.ModItems;
import com.ralvolor.napoleonarmory.sound.ModSounds;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class BlunderbussItem extends MusketItem {

    /**
     * Base value that method_7881 reduces by 20 for each enchantment level.
     */
    public static final int RELOAD_TIME = 100;

    public BlunderbussItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // Each level of class_1893.field_9098 takes off 20, so level 3 gives 100 - 60 = 40, while
        // level 5 would reach 0 and is raised to 1 by the max.
        int quickChargeLevel = class_1890.method_8225(class_1893.field_9098, stack);
        int finalTime = RELOAD_TIME - (quickChargeLevel * 20);
        return Math.max(1, finalTime);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (hand == class_1268.field_5810) {
            return class_1271.method_22431(stack);
        }

        // The player counts as downed when the class_1294.field_5909 effect has an amplifier of
        // 250 or more, or when the boolean isDowned, read from a fresh class_2487 filled by
        // method_5647, is true; either one blocks every later branch.
        boolean isDownedEffect = player.method_6059(class_1294.field_5909) && player.method_6112(class_1294.field_5909).method_5578() >= 250;
        class_2487 playerTag = new class_2487();
        player.method_5647(playerTag);
        boolean isDownedTag = playerTag.method_10577("isDowned");

        if (isDownedEffect || isDownedTag) return class_1271.method_22431(stack);

        // The message and sound are server-only, but the refusal is returned on both sides, so
        // neither side starts a use.
        if (player.method_5765()) {
            if (!level.field_9236) {
                player.method_7353(class_2561.method_43470("This weapon is too heavy to shot from a horse!").method_27692(class_124.field_1061), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14862, class_3419.field_15248, 1.0F, 0.5F);
            }
            return class_1271.method_22431(stack);
        }

        if (isCharged(stack)) {
            performShooting(level, player, hand, stack);
            // The charge is cleared even when performShooting fizzles or takes the 15% branch, so
            // each trigger pull spends the load; this cooldown of 15 is shorter than the 20 set
            // after reloading.
            setCharged(stack, false);
            player.method_7357().method_7906(this, 15);
            return class_1271.method_22428(stack);
        }

        // Only checks that a cartridge is present; nothing is removed until method_7861 runs
        // consumeAmmo, and with field_7477 set no cartridge is needed or taken.
        if (player.method_31549().field_7477 || player.method_31548().method_7379(new class_1799(ModItems.TROMBLONE_PAPER_CARTRIDGE))) {
            player.method_6019(hand);
            return class_1271.method_22428(stack);
        }

        return class_1271.method_22431(stack);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // The charge is taken back if consumeAmmo finds no cartridge by then.
        setCharged(stack, true);
        level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), ModSounds.MUSKET_LOAD_END, class_3419.field_15248, 1.0F, 1.0F);
        if (entity instanceof class_1657 player) {
            if (!player.method_31549().field_7477 && !consumeAmmo(player)) {
                setCharged(stack, false);
            }
            player.method_7357().method_7906(this, 20);
        }
        return stack;
    }

    /**
     * Takes exactly one cartridge from the first matching slot, scanning 0 to method_5439()-1. It
     * does nothing and returns false if none is found.
     */
    private boolean consumeAmmo(class_1657 player) {
        for (int i = 0; i < player.method_31548().method_5439(); ++i) {
            class_1799 invStack = player.method_31548().method_5438(i);
            if (invStack.method_31574(ModItems.TROMBLONE_PAPER_CARTRIDGE)) {
                invStack.method_7934(1);
                return true;
            }
        }
        return false;
    }

    @Override
    public void performShooting(class_1937 level, class_1309 shooter, class_1268 hand, class_1799 stack) {

        // When method_5799 is true, nothing is fired and method_7956 is not called; only a sound
        // plays and, on the server for players, five particles appear at method_23320 height.
        if (shooter.method_5799()) {
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);
            if (!level.field_9236 && shooter instanceof class_1657 && level instanceof class_3218 serverLevel) {
                serverLevel.method_14199(class_2398.field_11251, shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 5, 0.1, 0.1, 0.1, 0.0);
            }
        } else if (level.method_8520(shooter.method_24515()) && level.field_9229.method_43057() < 0.15F) {
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);
            stack.method_7956(1, shooter, user -> user.method_20236(hand));

            if (!level.field_9236) {
                if (level instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11251, shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 3, 0.1, 0.1, 0.1, 0.0);
                }

                if (shooter instanceof class_1657 player) {
                    // Refunded only when field_7477 is not set, which matches method_7861 skipping
                    // consumeAmmo in that case; if method_7394 fails to place the cartridge,
                    // method_7328 drops it instead.
                    if (!player.method_31549().field_7477) {
                        class_1799 refundedAmmo = new class_1799(ModItems.TROMBLONE_PAPER_CARTRIDGE);
                        if (!player.method_31548().method_7394(refundedAmmo)) {
                            player.method_7328(refundedAmmo, false);
                        }
                    }
                    player.method_7353(class_2561.method_43470("Осічка! Порох відсирів.").method_27692(class_124.field_1061), true);
                }
            }
            // Returning here skips the volley, the method_7956 cost of 2, the fire sound and the
            // recoil.
            return;
        } else {
            // Per-shot settings passed unchanged to each of the eight fireBullet calls; together
            // the pellets carry 8 x 3.5 = 28 damage.
            int pelletCount = 8;
            float damagePerPellet = 3.5F;
            float speed = 9.0F;
            float inaccuracy = 15.0F;
            int rangeInTicks = 150;
            double gravity = 0.15;
            float pierceRatio = 0.1F;

            // The two multipliers stack, so a shooter with method_5624 true and method_24828 false
            // gets 15 x 4 x 6 = 360.
            if (shooter.method_5624()) inaccuracy *= 4.0F;
            if (!shooter.method_24828()) inaccuracy *= 6.0F;

            for (int i = 0; i < pelletCount; ++i) {
                fireBullet(level, shooter, damagePerPellet, speed, inaccuracy, rangeInTicks, gravity, pierceRatio);
            }

            if (!level.field_9236) {
                createSmokeParticles(level, shooter, hand, 3.0);

                if (level instanceof class_3218 serverLevel) {
                    class_243 look = shooter.method_5828(1.0f);
                    class_243 eye = shooter.method_33571();
                    // The particles start 0.8 along the look vector from the eye position.
                    class_243 pos = eye.method_1019(look.method_1021(0.8));

                    serverLevel.method_14199(
                            class_2398.field_11239,
                            pos.field_1352, pos.field_1351, pos.field_1350,
                            5,
                            0.2, 0.2, 0.2,
                            0.0
                    );
                }
            }

            // A fired volley costs 2 through method_7956, against 1 on the 15% branch above.
            stack.method_7956(2, shooter, user -> user.method_20236(hand));

            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), ModSounds.BLUNDERBUSS_FIRE, class_3419.field_15248, 5.0F, 0.8F);

            // Both the field_9236 flag and the Fabric environment type must indicate the client
            // before triggerRecoil runs, and triggerRecoil is the only place in this class that
            // reaches ClientRecoilHandler.
            if (level.field_9236 && FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) triggerRecoil();
        }
    }

    private void triggerRecoil() {
        ClientRecoilHandler.addRecoil(10.0F, 0.0F);
    }

    /**
     * Builds the whole tooltip from fixed translation keys and a charge line, and never calls
     * super.method_7851, so no parent lines are added.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.blunderbuss.desc"));
        tooltipComponents.add(class_2561.method_43470(" "));

        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.blunderbuss.stats_header"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.blunderbuss.damage"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.blunderbuss.range"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.blunderbuss.accuracy"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.blunderbuss.reload"));
        tooltipComponents.add(class_2561.method_43470(" "));

        if (isCharged(stack)) {
            tooltipComponents.add(class_2561.method_43470("§2[ Loaded ]"));
        } else {
            tooltipComponents.add(class_2561.method_43470("§8[ Unloaded ]"));
        }
    }
}
