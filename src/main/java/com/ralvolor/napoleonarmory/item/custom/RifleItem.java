/*
 * Defines a rifle on MusketItem that separates aiming from firing. Right click on a loaded rifle
 * holds it in use to aim, while an unloaded rifle defers to the inherited use handling. Releasing
 * the use fires nothing; the shot runs through performShooting, whose four-argument form supplies
 * a base spread of 10 and whose five-argument form takes a caller's own. The shot path matches the
 * pistol's: water fizzle, rain misfire with refund, then fireBullet, client flames, durability,
 * sound and recoil. The use duration serves as the reload length when unloaded and as a
 * near-endless aim hold when loaded.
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
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class RifleItem extends MusketItem {

    /**
     * Base reload in ticks, twelve seconds; method_7881 subtracts 15 ticks for each quick-charge
     * level.
     */
    public static final int RIFLE_RELOAD_TIME = 240;

    public RifleItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemstack = player.method_5998(hand);

        // A loaded rifle is held up to aim instead of reloading
        if (isCharged(itemstack)) {
            player.method_6019(hand);
            return class_1271.method_22428(itemstack);
        } else {
            // An unloaded rifle leaves it to the inherited use handling to decide whether a reload
            // can start.
            return super.method_7836(level, player, hand);
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeCharged) {
        // Letting go only stops the use for players and does not fire, so ending the aim leaves
        // the rifle loaded.
        if (entity instanceof class_1657 player) {
            player.method_6021();
        }
    }

    /**
     * customInaccuracy is the spread before movement penalties, which here are added rather than
     * multiplied as in the pistol.
     */
    public void performShooting(class_1937 level, class_1309 shooter, class_1268 hand, class_1799 stack, float customInaccuracy) {
        // In water the shot fizzles with sound and particles and no durability cost or refund.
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
            // A misfire still costs one durability point.
            stack.method_7956(1, shooter, s -> s.method_20236(hand));

            if (!level.field_9236) {
                if (level instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11251, shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 3, 0.1D, 0.1D, 0.1D, 0.0);
                }

                if (shooter instanceof class_1657 player) {
                    // No refund in creative; if the inventory is full, the cartridge is dropped at
                    // the player instead.
                    if (!player.method_31549().field_7477) {
                        class_1799 refundedAmmo = new class_1799(ModItems.PAPER_CARTRIDGE);

                        if (!player.method_31548().method_7394(refundedAmmo)) {
                            player.method_7328(refundedAmmo, false);
                        }
                    }

                    player.method_7353(class_2561.method_43470("Осічка! Порох відсирів.").method_27692(class_124.field_1061), true);
                }
            }
            return;
        }

        // Against the pistol, this gives more than twice the damage, double the speed, a far
        // longer life, a third of the gravity and a pierceRatio of 0.5 instead of 0.15.
        float damage = 24.0F;
        float speed = 16.0F;
        int lifeTime = 600;
        double gravity = 0.03D;
        float pierceRatio = 0.5F;

        // With the default 10, sprinting gives 15, being airborne gives 20, and both together give
        // 25.
        if (shooter.method_5624()) {
            customInaccuracy += 5.0F;
        }

        if (!shooter.method_24828()) {
            customInaccuracy += 10.0F;
        }

        fireBullet(level, shooter, damage, speed, customInaccuracy, lifeTime, gravity, pierceRatio);

        if (level.field_9236) {
            class_243 lookVec = shooter.method_5828(1.0F);
            class_243 eyePos = shooter.method_33571();
            class_243 rightVec = lookVec.method_1036(new class_243(0.0D, 1.0D, 0.0D)).method_1029();
            // The muzzle point is 0.8 ahead of the eyes, 0.25 to the right whichever hand is used,
            // and 0.25 down.
            class_243 muzzleWorldPos = eyePos.method_1019(lookVec.method_1021(0.8D))
                    .method_1019(rightVec.method_1021(0.25D))
                    .method_1031(0.0D, -0.25D, 0.0D);

            // The flames follow the view line itself rather than converging on a far point. Steps
            // of 0.3 over 3 blocks give about ten particles, with a stronger upward drift than the
            // pistol's.
            class_243 shotVec = lookVec.method_1029();
            double flameStep = 0.3D;

            for (double length = 0.0D; length < 3.0D; length += flameStep) {
                class_243 flamePos = muzzleWorldPos.method_1019(shotVec.method_1021(length));
                level.method_8406(class_2398.field_11203, flamePos.field_1352, flamePos.field_1351, flamePos.field_1350, 0.0D, 0.05D, 0.0D);
            }
        }

        // Each real shot costs one durability point.
        stack.method_7956(1, shooter, s -> s.method_20236(hand));

        // A volume of 5.0, twice the pistol's, makes the shot audible farther away, and a pitch of
        // 1.25 raises it.
        level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), ModSounds.RIFLE_FIRE, class_3419.field_15248, 5.0F, 1.25F);

        if (level.field_9236) {
            float yawRecoil = (level.field_9229.method_43057() - 0.5F) * 2.0F;

            // Recoil also requires the Fabric loader to report a client environment.
            if (level.field_9236 && FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                triggerRifleRecoil(customInaccuracy);
            }
        }
    }

    @Override
    public void performShooting(class_1937 level, class_1309 shooter, class_1268 hand, class_1799 stack) {
        // Callers without their own spread get 10, which always gives the stronger recoil kick.
        performShooting(level, shooter, hand, stack, 10.0F);
    }

    private void triggerRifleRecoil(float inaccuracy) {
        // Any final spread above 1 gives a kick of 8. Only a caller passing 1 or less while on the
        // ground and not sprinting gets the kick of 5.
        float pitchKick = inaccuracy > 1.0F ? 8.0F : 5.0F;
        ClientRecoilHandler.addRecoil(pitchKick, 0.0F);
    }

    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int count) {
        // A loaded rifle held up to aim plays no reload sounds.
        if (isCharged(stack)) {
            return;
        }

        if (level.field_9236) {
            return;
        }

        // While unloaded, method_7881 returns the reload length, so this is the number of ticks
        // since the reload began.
        int durationUsed = this.method_7881(stack) - count;

        // The marks are fixed at 20, 140 and 160 rather than scaled. At quick charge III the
        // reload is 195 ticks and all three play, but a mark beyond a shorter duration is never
        // reached: 240 − 6 × 15 = 150 skips 160.
        if (durationUsed == 20) {
            level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), ModSounds.MUSKET_LOAD_START, class_3419.field_15248, 0.8F, 1.0F);
        } else if (durationUsed == 140) {
            level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), ModSounds.MUSKET_LOAD_MIDDLE, class_3419.field_15248, 0.8F, 1.0F);
        } else if (durationUsed == 160) {
            level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), ModSounds.MUSKET_LOAD_END, class_3419.field_15248, 0.8F, 1.0F);
        }
    }

    @Override
    public int method_7881(class_1799 stack) {
        // While loaded, the duration is 72000 ticks, an hour, so aiming lasts until the player
        // lets go.
        if (isCharged(stack)) {
            return 72000;
        }

        int quickChargeLevel = class_1890.method_8225(class_1893.field_9098, stack);
        // Quick charge III gives 240 − 45 = 195 ticks. Level 16 would reach 0, and Math.max keeps
        // the result at least 1.
        int finalTime = RIFLE_RELOAD_TIME - (quickChargeLevel * 15);

        return Math.max(1, finalTime);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // The same use action is returned whether the rifle is loaded for aiming or empty for
        // reloading.
        return class_1839.field_8952;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.rifle.desc"));
        // These literal hints describe the controls: holding use aims and attacking fires.
        tooltipComponents.add(class_2561.method_43470("§7Hold §eRight Click§7 to Aim"));
        tooltipComponents.add(class_2561.method_43470("§7Press §cLeft Click§7 to Fire"));
        tooltipComponents.add(class_2561.method_43470(" "));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.rifle.stats_header"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.rifle.damage"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.rifle.range"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.rifle.accuracy"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.rifle.reload"));
        tooltipComponents.add(class_2561.method_43470(" "));

        // Section-sign codes make the status dark green when loaded and dark gray when empty.
        if (isCharged(stack)) {
            tooltipComponents.add(class_2561.method_43470("§2[ Loaded ]"));
        } else {
            tooltipComponents.add(class_2561.method_43470("§8[ Unloaded ]"));
        }
    }
}
