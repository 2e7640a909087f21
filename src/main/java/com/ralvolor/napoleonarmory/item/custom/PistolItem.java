/*
 * Defines a pistol built on MusketItem. Using it while loaded fires, and using it while unloaded
 * starts a 60-tick reload if the player is in creative or carries a paper cartridge.
 * performShooting first handles the water fizzle and the rain misfire. Otherwise it passes the
 * pistol's ballistic numbers to the inherited fireBullet, draws client-side muzzle flames, wears
 * the stack and plays the shot sound. The loaded state is read and cleared through the inherited
 * isCharged and setCharged, and reload sounds are timed from the use duration in the per-tick
 * hook.
 */
package com.ralvolor.napoleonarmory.item.custom;

import com.ralvolor.napoleonarmory.client.ClientRecoilHandler;
import com.ralvolor.napoleonarmory.item.ModItems;
import com.ralvolor.napoleonarmory.sound.ModSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class PistolItem extends MusketItem {

    /**
     * Reload length in ticks, returned as the use duration: three seconds at 20 ticks a second,
     * which puts the reload sound marks at 9, 30 and 45.
     */
    public static final int PISTOL_RELOAD_TIME = 60;

    public PistolItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public int method_7881(class_1799 stack) {
        return PISTOL_RELOAD_TIME;
    }

    @Override
    public void performShooting(class_1937 level, class_1309 shooter, class_1268 hand, class_1799 stack) {
        // In water the shot fizzles: a sound plays, the server shows five particles for players,
        // and nothing is worn or refunded, while the caller in use still clears the loaded flag.
        if (shooter.method_5799()) {
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);

            if (!level.field_9236 && shooter instanceof class_1657 && level instanceof class_3218 serverLevel) {
                serverLevel.method_14199(class_2398.field_11251, shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 5, 0.1D, 0.1D, 0.1D, 0.0);
            }
            return;
        }

        // Misfire in the rain: the cartridge is given back
        if (level.method_8520(shooter.method_24515()) && level.field_9229.method_43057() < 0.15F) {
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);
            // Unlike the water case, a misfire still costs one durability point; the callback
            // reports a break for the hand holding the item.
            stack.method_7956(1, shooter, s -> s.method_20236(hand));

            if (!level.field_9236) {
                if (level instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11251, shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 3, 0.1D, 0.1D, 0.1D, 0.0);
                }

                if (shooter instanceof class_1657 player) {
                    // Creative players get no cartridge back, since use lets them reload without
                    // one.
                    if (!player.method_31549().field_7477) {
                        class_1799 refundedAmmo = new class_1799(ModItems.PAPER_CARTRIDGE);

                        // If the inventory cannot take the cartridge, it is dropped at the player
                        // instead.
                        if (!player.method_31548().method_7394(refundedAmmo)) {
                            player.method_7328(refundedAmmo, false);
                        }
                    }

                    // The overlay flag is true, so the text shows in the action bar rather than in
                    // chat.
                    player.method_7353(class_2561.method_43470("Осічка! Порох відсирів.").method_27692(class_124.field_1061), true);
                }
            }
            return;
        }

        float damage = 11.0F;
        float inaccuracy = 5.5F;
        float speed = 8.0F;
        int lifeTime = 8;
        double gravity = 0.09D;
        float pierceRatio = 0.15F;

        // Penalties multiply: sprinting turns 5.5 into 22, being airborne turns it into 33, and
        // both together give 5.5 × 4 × 6 = 132.
        if (shooter.method_5624()) {
            inaccuracy *= 4.0F;
        }

        if (!shooter.method_24828()) {
            inaccuracy *= 6.0F;
        }

        fireBullet(level, shooter, damage, speed, inaccuracy, lifeTime, gravity, pierceRatio);

        // Flames are client-only visuals. Their start point is 0.4 ahead of the eyes, 0.3 to the
        // right for the main hand or 0.3 to the left for the off hand, and 0.2 down.
        if (level.field_9236) {
            class_243 lookVec = shooter.method_5828(1.0F);
            class_243 eyePos = shooter.method_33571();
            // Crossing the look direction with world up gives the shooter's horizontal right-hand
            // axis.
            class_243 rightVec = lookVec.method_1036(new class_243(0.0D, 1.0D, 0.0D)).method_1029();
            float sideOffset = (hand == class_1268.field_5808) ? 0.3F : -0.3F;
            class_243 muzzleWorldPos = eyePos.method_1019(lookVec.method_1021(0.4D))
                    .method_1019(rightVec.method_1021(sideOffset))
                    .method_1031(0.0D, -0.2D, 0.0D);

            // Aiming the flames from the muzzle at a point 16 blocks down the view line angles
            // them in toward the crosshair instead of parallel to it.
            class_243 endPos = eyePos.method_1019(lookVec.method_1021(16.0D));
            class_243 shotVec = endPos.method_1020(muzzleWorldPos).method_1029();

            double flameStep = 0.2D;
            // Steps of 0.2 over a length of 1 place about five particles, each drifting slowly
            // upward.
            for (double length = 0.0D; length < 1.0D; length += flameStep) {
                class_243 flamePos = muzzleWorldPos.method_1019(shotVec.method_1021(length));
                level.method_8406(class_2398.field_11203, flamePos.field_1352, flamePos.field_1351, flamePos.field_1350, 0.0D, 0.01D, 0.0D);
            }
        }

        stack.method_7956(1, shooter, s -> s.method_20236(hand));
        level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(),
                ModSounds.PISTOL_FIRE, class_3419.field_15248, 2.5F, 1.0F);

        // Recoil is applied only on the client side of the call.
        if (level.field_9236) {
            ClientRecoilHandler.addRecoil(2.0F, 0.0F);
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // An effect amplifier of 250 or more marks a downed player
        boolean isDowned = player.method_6059(class_1294.field_5913)
                && player.method_6112(class_1294.field_5913).method_5578() >= 250;

        // A downed player gets a fail result, so neither firing nor reloading starts.
        if (isDowned) {
            return class_1271.method_22431(stack);
        }

        // After a shot, the loaded flag is cleared and a 10-tick cooldown (half a second) blocks
        // an immediate new use.
        if (isCharged(stack)) {
            performShooting(level, player, hand, stack);
            setCharged(stack, false);

            player.method_7357().method_7906(this, 10);

            return class_1271.method_22428(stack);
        } else if (player.method_31549().field_7477 || player.method_31548().method_7379(new class_1799(ModItems.PAPER_CARTRIDGE))) {
            // Starting to use the item begins the reload, which lasts the duration returned by
            // method_7881.
            player.method_6019(hand);
            return class_1271.method_22428(stack);
        }

        return class_1271.method_22431(stack);
    }

    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseTicks) {
        // Runs on the server only; the null player argument in the sound calls sends them to
        // everyone nearby, the user included.
        if (level.field_9236) {
            return;
        }

        int totalDuration = this.method_7881(stack);
        // The remaining count starts at the full duration and counts down, so this is the number
        // of ticks since the reload began.
        int elapsed = totalDuration - remainingUseTicks;

        // With 60 ticks the marks are 9, 30 and 45. Each is matched with ==, so each sound plays
        // once per reload.
        int startTick = (int)(totalDuration * 0.16f);
        int middleTick = (int)(totalDuration * 0.5f);
        int endTick = (int)(totalDuration * 0.75f);

        if (elapsed == startTick) {
            level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), ModSounds.PISTOL_LOAD_START, class_3419.field_15248, 0.8F, 1.1F);
        } else if (elapsed == middleTick) {
            level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), ModSounds.PISTOL_LOAD_MIDDLE, class_3419.field_15248, 0.8F, 1.1F);
        } else if (elapsed == endTick) {
            level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), ModSounds.PISTOL_LOAD_END, class_3419.field_15248, 0.8F, 1.1F);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        // Translatable lines come from the language files, and the blank literal lines act as
        // spacers.
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.pistol.desc"));
        tooltipComponents.add(class_2561.method_43470(" "));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.pistol.stats_header"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.pistol.damage"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.pistol.range"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.pistol.accuracy"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.pistol.reload"));
        tooltipComponents.add(class_2561.method_43470(" "));

        // Section-sign colour codes make the status dark green when loaded and dark gray when
        // empty.
        if (isCharged(stack)) {
            tooltipComponents.add(class_2561.method_43470("§2[ Loaded ]"));
        } else {
            tooltipComponents.add(class_2561.method_43470("§8[ Unloaded ]"));
        }
    }
}
