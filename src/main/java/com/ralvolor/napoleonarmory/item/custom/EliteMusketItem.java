/*
 * Defines a slow, hard-hitting and accurate musket that overrides MusketItem's reload length,
 * reload sounds, firing sequence and tooltip. method_7881 sets the reload length, and method_7852
 * reads it again to place three load sounds at fixed fractions of it. performShooting follows the
 * same order as the cavalry variant, with its own numbers: underwater abort, rain misfire roll,
 * the shot through the inherited fireBullet, client-side smoke, durability, fire sound and client
 * recoil.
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

public class EliteMusketItem extends MusketItem {

    // Тривала перезарядка
    public static final int ELITE_RELOAD_TIME = 110;

    public EliteMusketItem(class_1792.class_1793 pProperties) {
        super(pProperties);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // The reload is computed from MusketItem's RELOAD_TIME. ELITE_RELOAD_TIME is not read here.
        int quickChargeLevel = class_1890.method_8225(class_1893.field_9098, stack);
        // Each level of class_1893.field_9098 removes 7 ticks, two more per level than the cavalry
        // musket. The result is floored at 1, so it never reaches 0 or goes negative.
        int finalTime = RELOAD_TIME - (quickChargeLevel * 7);
        return Math.max(1, finalTime);
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int remainingUseDuration) {
        if (!level.field_9236) {
            int totalDuration = method_7881(stack);
            // elapsed starts at 0 and rises as remainingUseDuration falls.
            int elapsed = totalDuration - remainingUseDuration;

            // Точки звуків рахуються від фактичної тривалості перезарядки
            int startTick = (int)(totalDuration * 0.27f); // 27%
            int midTick = (int)(totalDuration * 0.45f);   // 45%
            // The int casts truncate: a 100-tick reload plays the cues at elapsed 27, 45 and 86,
            // and a 50-tick one at 13, 22 and 43.
            int endTick = (int)(totalDuration * 0.86f);   // 86%

            // Each cue fires only on the exact tick that matches. When thresholds coincide, the
            // earliest branch in the chain wins.
            if (elapsed == startTick) {
                level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(),
                        ModSounds.MUSKET_LOAD_START, class_3419.field_15248, 0.8F, 1.0F);
            } else if (elapsed == midTick) {
                level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(),
                        ModSounds.MUSKET_LOAD_MIDDLE, class_3419.field_15248, 0.8F, 1.0F);
            } else if (elapsed == endTick) {
                level.method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(),
                        ModSounds.MUSKET_LOAD_END, class_3419.field_15248, 0.8F, 1.0F);
            }
        }
    }

    @Override
    public void performShooting(class_1937 level, class_1309 shooter, class_1268 hand, class_1799 stack) {
        // --- 0. ПЕРЕВІРКА ЗАНУРЕННЯ ---
        if (shooter.method_5799()) {
            // Under the method_5799 condition, only this sound and the server smoke happen; no
            // bullet is fired and no durability is used.
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);
            
            // The five-particle smoke is spawned by the server level, and only for a class_1657
            // shooter.
            if (!level.field_9236 && shooter instanceof class_1657 player && level instanceof class_3218 serverLevel) {
                 serverLevel.method_14199(class_2398.field_11251, 
                        shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 5, 0.1, 0.1, 0.1, 0.0);
            }
            return;
        }

        // --- 1. ПЕРЕВІРКА НА ДОЩ (15% шанс) ---
        boolean isMisfire = level.method_8520(shooter.method_24515()) && level.field_9229.method_43057() < 0.15f;

        // A misfire needs rain per method_8520 at the shooter's block and a random float below
        // 0.15. It costs durability but fires nothing.
        if (isMisfire) {
            level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.2F);
            // Durability is spent before the side check, so it applies on whichever side this
            // runs.
            stack.method_7956(1, shooter, (p) -> p.method_20236(hand));

            if (!level.field_9236) {
                // Дим від осічки
                 if (level instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11251, 
                        shooter.method_23317(), shooter.method_23320(), shooter.method_23321(), 3, 0.1, 0.1, 0.1, 0.0);
                }

                if (shooter instanceof class_1657 player) {
                    if (!player.method_31549().field_7477) {
                        // The cartridge goes back only to a player without the
                        // method_31549().field_7477 flag, and it is dropped with method_7328 when
                        // the inventory insert fails.
                        class_1799 cartridge = new class_1799(ModItems.PAPER_CARTRIDGE);
                        if (!player.method_31548().method_7394(cartridge)) player.method_7328(cartridge, false);
                    }
                    player.method_7353(class_2561.method_43470("Осічка! Порох відсирів.").method_27692(class_124.field_1061), true);
                }
            }
            return;
        }

        // --- 2. ПАРАМЕТРИ СТРІЛИ ---
        float damage = 19.5f;
        // The base spread of 0.9 is far tighter than the cavalry musket's 3.5, but the movement
        // multipliers below are larger.
        float baseInaccuracy = 0.9f;
        // The higher velocity and lower gravity than the cavalry musket (10 and 0.07) make the
        // bullet travel flatter and faster.
        float velocity = 12.0f;
        
        // Падіння кулі (Дальність)
        double gravity = 0.04D;
        
        // Piercing 40%
        float pierceRatio = 0.40f;
        // The range is 600 ticks, the same as the cavalry musket.
        int rangeInTicks = 600;

        // The penalties multiply: sprinting gives 0.9 * 4 = 3.6, being off the ground gives 5.4,
        // and both together give 21.6.
        if (shooter.method_5624()) baseInaccuracy *= 4.0f;
        if (!shooter.method_24828()) baseInaccuracy *= 6.0f;

        // --- 3. СТРІЛЯЄМО ---
        fireBullet(level, shooter, damage, velocity, baseInaccuracy, rangeInTicks, gravity, pierceRatio);

        // --- 4. ЕФЕКТИ ---
        if (level.field_9236) {
            class_243 lookVec = shooter.method_5828(1.0F);
            class_243 eye = shooter.method_33571();

            // Зсув дула праворуч від центру погляду
            class_243 right = lookVec.method_1036(new class_243(0, 1, 0)).method_1029(); 
            // The muzzle point is 0.6 ahead of the eyes, 0.25 to the right and 0.25 lower.
            class_243 barrelStart = eye
                    .method_1019(lookVec.method_1021(0.6))
                    .method_1019(right.method_1021(0.25)) 
                    .method_1031(0, -0.25, 0);      

            class_243 smokeDir = lookVec.method_1029(); 
            
            // Steps of 0.25 from 0 to 2.25 give ten particles along the barrel line, each rising
            // at 0.03.
            for (double i = 0; i < 2.5; i += 0.25) {
                class_243 pos = barrelStart.method_1019(smokeDir.method_1021(i));
                // Subtracting 0.5 centres the random value and the 0.1 scale keeps the jitter
                // small; for example, a draw of 0.8 gives +0.03.
                double spreadX = (level.field_9229.method_43058() - 0.5) * 0.1; 
                double spreadY = (level.field_9229.method_43058() - 0.5) * 0.1; 
                double spreadZ = (level.field_9229.method_43058() - 0.5) * 0.1; 
                
                level.method_8406(class_2398.field_11203, 
                        pos.field_1352 + spreadX, pos.field_1351 + spreadY, pos.field_1350 + spreadZ, 
                        0, 0.03D, 0); 
            }
        }

        // --- 5. ВИТРАТА ---
        stack.method_7956(1, shooter, (p) -> p.method_20236(hand));
        
        // Звук пострілу
        level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), 
                ModSounds.ELITE_MUSKET_FIRE, class_3419.field_15248, 3.5F, 1.0F);
        
        // ANIMATION RECOIL
        if (level.field_9236) {
            // Recoil is added only where field_9236 is true, with 3.5 against the cavalry musket's
            // 1.5.
            ClientRecoilHandler.addRecoil(3.5f, 0.0f);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        // super.method_7851 is not called, so only these lines appear.
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.elite_musket.desc"));
        tooltipComponents.add(class_2561.method_43470(" "));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.elite_musket.stats_header"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.elite_musket.damage"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.elite_musket.range"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.elite_musket.accuracy"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.elite_musket.reload"));
        tooltipComponents.add(class_2561.method_43470(" "));
        // The final tag comes from the inherited isCharged and uses § colour codes.
        if (isCharged(stack)) tooltipComponents.add(class_2561.method_43470("§2[ Loaded ]"));
        else tooltipComponents.add(class_2561.method_43470("§8[ Unloaded ]"));
    }
}
