/*
 * Fires a single musket ball with this gun's fixed settings, then shifts the shooter's
 * method_36455 and method_36454 by random amounts, and leaves everything else to MusketItem. The
 * inaccuracy grows with movement and loss of method_24828, and shrinks when method_18276 holds.
 * The tooltip lists fixed stat keys followed by the charge state.
 */
package com.ralvolor.napoleonarmory.item.custom;

import com.ralvolor.napoleonarmory.sound.ModSounds;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class BrownBessItem extends MusketItem {

    public BrownBessItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void performShooting(class_1937 level, class_1309 shooter, class_1268 hand, class_1799 stack) {

        float damage = 21.0f;
        float inaccuracy = 1.4f;
        float bulletSpeed = 10.0f;
        int rangeInTicks = 600;
        double gravity = 0.05;
        float pierceRatio = 0.3f;

        // The multipliers stack: with method_1027 above 0.01 and method_18276 true on the ground,
        // the result is 1.4 x 4 x 0.5 = 2.8, while moving with method_24828 false gives 1.4 x 4 x
        // 6 = 33.6.
        if (shooter.method_18798().method_1027() > 0.01) inaccuracy *= 4.0F;
        if (!shooter.method_24828()) inaccuracy *= 6.0F;
        if (shooter.method_18276()) inaccuracy *= 0.5F;

        fireBullet(level, shooter, damage, bulletSpeed, inaccuracy, rangeInTicks, gravity, pierceRatio);

        if (!level.field_9236) {
            createSmokeParticles(level, shooter, hand, 64.0);
        }

        stack.method_7956(1, shooter, user -> user.method_20236(hand));
        level.method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), ModSounds.MUSKET_FIRE, class_3419.field_15248, 3.0F, 1.2F);

        // With method_43057 values in [0, 1), recoilX falls between 4 and 6 and recoilY between
        // -1.5 and 1.5.
        float recoilX = 4.0F + (level.field_9229.method_43057() * 2.0F);
        float recoilY = (level.field_9229.method_43057() - 0.5F) * 3.0F;

        // No field_9236 check guards this step, so the angle change runs on both sides:
        // method_36455 drops by recoilX while method_36454 shifts by recoilY.
        shooter.method_36457(shooter.method_36455() - recoilX);
        shooter.method_36456(shooter.method_36454() + recoilY);
    }

    /**
     * Uses the shared musket.stats_header key alongside Brown Bess keys, and like the blunderbuss
     * it never calls super.method_7851.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.brown_bess.desc"));
        tooltipComponents.add(class_2561.method_43470(" "));

        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.stats_header"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.brown_bess.damage"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.brown_bess.range"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.brown_bess.accuracy"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.brown_bess.reload"));
        tooltipComponents.add(class_2561.method_43470(" "));

        if (isCharged(stack)) {
            tooltipComponents.add(class_2561.method_43470("§2[ Loaded ]"));
        } else {
            tooltipComponents.add(class_2561.method_43470("§8[ Unloaded ]"));
        }
    }
}
