/*
 * Defines a faster-loading musket variant that overrides MusketItem's reload length, reload
 * sounds, firing sequence and tooltip. method_7881 sets the reload length, and method_7852 calls
 * it again to place three load sounds along that same duration. performShooting runs in a fixed
 * order: an underwater abort, a rain misfire roll, the shot through the inherited fireBullet,
 * client-side smoke, one point of durability, the fire sound and client recoil. The early returns
 * in the first two steps skip everything after them.
 */
package com.ralvolor.napoleonarmory.item.custom;

import com.ralvolor.napoleonarmory.client.ClientRecoilHandler;
import com.ralvolor.napoleonarmory.item.ModItems;
import com.ralvolor.napoleonarmory.sound.ModSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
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
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class CavalryMusketItem extends MusketItem {

    // Швидка перезарядка кавалерії
    public static final int FAST_RELOAD_TIME = 80;

    public CavalryMusketItem(class_1792.class_1793 pProperties) {
        super(pProperties);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // Each level of class_1893.field_9098 on the stack removes 5 ticks from FAST_RELOAD_TIME;
        // for example, level 3 gives 80 - 15 = 65.
        int quickChargeLevel = class_1890.method_8225(class_1893.field_9098, stack);
        int finalTime = FAST_RELOAD_TIME - (quickChargeLevel * 5);
        // The floor of 1 keeps the duration positive once the level reaches 16 or more, because 80
        // - 80 = 0.
        return Math.max(1, finalTime);
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int remainingUseDuration) {
        // Load sounds are issued only where level.field_9236 is false.
        if (!level.field_9236) {
            int totalDuration = method_7881(stack);
            // elapsed starts at 0 and counts up as remainingUseDuration counts down from the full
            // duration.
            int elapsed = totalDuration - remainingUseDuration;

            // Розрахунки фаз
            int startTick = (int)(totalDuration * 0.05f); // 5%
            // The int casts truncate: with a 65-tick reload, 3.25, 21.45 and 61.75 become cues at
            // elapsed 3, 21 and 61.
            int midTick = (int)(totalDuration * 0.33f);   // 33%
            int endTick = (int)(totalDuration * 0.95f);   // 95%

            // Exact equality means each cue plays on a single tick. If two thresholds coincide on
            // a very short reload, only the first matching branch plays.
            if (elapsed == startTick) {
                level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(),
                        ModSounds.MUSKET_LOAD_START, class_3419.field_15248, 0.8F, 1.2F);
            } else if (elapsed == midTick) {
                level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(),
                        ModSounds.MUSKET_LOAD_MIDDLE, class_3419.field_15248, 0.8F, 1.2F);
            } else if (elapsed == endTick) {
                level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(),
                        ModSounds.MUSKET_LOAD_END, class_3419.field_15248, 0.8F, 1.2F);
            }
        }
    }

    @Override
    public void performShooting(class_1937 level, class_1309 shooter, class_1268 hand, class_1799 stack) {
        // --- 0. ПЕРЕВІРКА ЗАНУРЕННЯ ---
        if (shooter.method_5799()) {
            // When method_5799 holds, the shot is abandoned after this sound, so there is no
            // bullet, durability loss, fire sound or recoil.
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);
            
            // Партикли диму
            if (!level.field_9236 && shooter instanceof class_1657 player && level instanceof class_3218 serverLevel) {
                 // Five smoke particles are spawned by the server level, and only when the shooter
                 // is a class_1657.
                 serverLevel.method_14199(class_2398.field_11251, 
                        shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 5, 0.1, 0.1, 0.1, 0.0);
            }
            return;
        }

        // --- 1. ПЕРЕВІРКА ДОЩУ ---
        boolean isMisfire = level.method_8520(shooter.method_24515()) && level.field_9229.method_43057() < 0.15f;

        // A misfire needs method_8520 to be true at the shooter's block position and a random
        // float below 0.15, so outside that condition the musket never misfires.
        if (isMisfire) {
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);
            // A misfire still costs one point of durability. This happens before the side check,
            // so it runs on whichever side performShooting is called.
            stack.method_7956(1, shooter, (p) -> p.method_20236(hand));
            
            if (!level.field_9236) {
                // Партикли диму
                if (level instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11251, 
                        shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 3, 0.1, 0.1, 0.1, 0.0);
                }

                if (shooter instanceof class_1657 player) {
                    if (!player.method_31549().field_7477) {
                        // The cartridge comes back only when the player lacks the
                        // method_31549().field_7477 flag. If method_7394 cannot fit it into the
                        // inventory, method_7328 drops it instead.
                        class_1799 refund = new class_1799(ModItems.PAPER_CARTRIDGE);
                        if (!player.method_31548().method_7394(refund)) player.method_7328(refund, false);
                    }
                    player.method_7353(class_2561.method_43470("Осічка! Порох відсирів.").method_27692(class_124.field_1061), true);
                }
            }
            return;
        }

        // --- 2. ПАРАМЕТРИ СТРІЛИ ---
        float damage = 12.0f;       
        float inaccuracy = 3.5f;    
        float velocity = 10.0f;     
        int rangeInTicks = 600;           
        double gravity = 0.07D;    
        // All six values go straight into the inherited fireBullet, so changing them here affects
        // only this musket.
        float pierceRatio = 0.20f; 

        // The penalties multiply: sprinting gives 3.5 * 1.5 = 5.25, being off the ground gives 14,
        // and both together give 21.
        if (shooter.method_5624()) inaccuracy *= 1.5f;
        if (!shooter.method_24828()) inaccuracy *= 4.0f;

        // --- 3. СТРІЛЯЄМО (Спільна логіка) ---
        fireBullet(level, shooter, damage, velocity, inaccuracy, rangeInTicks, gravity, pierceRatio);

        // --- 4. ЕФЕКТИ ---
        if (level.field_9236) {
            class_243 lookVec = shooter.method_5828(1.0F);
            class_243 eye = shooter.method_33571();
            
            // Crossing the look vector with straight up gives a horizontal vector to the shooter's
            // right; for a look along +Z, it is (-1, 0, 0).
            class_243 right = lookVec.method_1036(new class_243(0, 1, 0)).method_1029(); 
            // The muzzle point is half a block ahead of the eyes, a quarter block to the right and
            // 0.2 lower.
            class_243 barrelStart = eye
                    .method_1019(lookVec.method_1021(0.5))
                    .method_1019(right.method_1021(0.25))
                    .method_1031(0, -0.2, 0);            

            class_243 smokeDir = lookVec.method_1029(); 
            
            // Steps of 0.25 from 0 to 1.25 place six particles along the barrel line, each
            // drifting upward at 0.01.
            for (double i = 0; i < 1.5; i += 0.25) {
                class_243 pos = barrelStart.method_1019(smokeDir.method_1021(i));
                // Частинки вздовж ствола з легким підйомом
                level.method_8406(class_2398.field_11203, 
                        pos.field_1352, pos.field_1351, pos.field_1350, 
                        0, 0.01, 0); 
            }
        }

        // --- 5. ВИТРАТА ---
        stack.method_7956(1, shooter, (p) -> p.method_20236(hand));
        // Durability loss and the fire sound run on both sides, after the shot and the smoke.
        level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), ModSounds.CAVALRY_MUSKET_FIRE, class_3419.field_15248, 3.0F, 1.2F);
        
        // ANIMATION RECOIL
        if (level.field_9236) {
            // Only the side where field_9236 is true adds recoil, here 1.5, under half of the
            // elite musket's 3.5.
            ClientRecoilHandler.addRecoil(1.5f, 0.0f);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        // super.method_7851 is not called, so any lines the superclass would add are left out.
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cavalry_musket.desc"));
        tooltipComponents.add(class_2561.method_43470(" "));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cavalry_musket.stats_header"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cavalry_musket.damage"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cavalry_musket.range"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cavalry_musket.accuracy"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cavalry_musket.reload"));
        tooltipComponents.add(class_2561.method_43470(" "));
        // The last line depends on the inherited isCharged and shows a loaded or unloaded tag
        // coloured with a § code.
        if (isCharged(stack)) tooltipComponents.add(class_2561.method_43470("§2[ Loaded ]"));
        else tooltipComponents.add(class_2561.method_43470("§8[ Unloaded ]"));
    }
}
