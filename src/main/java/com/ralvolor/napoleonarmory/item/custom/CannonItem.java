/*
 * Places a cannon entity when the item is used on a block, and lists that cannon's stats in the
 * tooltip. Each item instance holds one CannonTier, fixed at construction. The use handler copies
 * that tier into the spawned CannonEntity, and the tooltip reads the tier's velocity, direct
 * damage and area radius. Spawning happens only on a class_3218 level; any other level gets an
 * early result with no entity and no item cost.
 */
package com.ralvolor.napoleonarmory.item.custom;

import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.entity.CannonTier;
import com.ralvolor.napoleonarmory.entity.ModEntities;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

public class CannonItem extends class_1792 {
    private final CannonTier tier; // Зберігаємо Тір зброї

    public CannonItem(CannonTier tier, class_1792.class_1793 properties) {
        super(properties);
        this.tier = tier;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        // On any level that is not a class_3218, the method returns class_1269.field_5812 at once,
        // so nothing is spawned and the stack is untouched.
        if (!(level instanceof class_3218 serverLevel)) {
            return class_1269.field_5812;
        }

        class_1799 itemstack = context.method_8041();
        class_2338 clickedPos = context.method_8037();
        class_2350 face = context.method_8038();
        // The cannon is placed in the block offset from the clicked block toward the clicked face,
        // not inside the clicked block.
        class_2338 spawnPos = clickedPos.method_10093(face);

        CannonEntity cannon = ModEntities.CANNON.method_5883(serverLevel);
        // method_5883 may return null; then nothing is placed and the method falls through to
        // class_1269.field_5811 at the end.
        if (cannon != null) {
            // Adding 0.5 to the first and third coordinates centres the cannon in the block
            // column, while the second coordinate stays on the block's base.
            cannon.method_5814(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5);
            
            // Встановлюємо тир з предмета в гармату
            cannon.setTier(this.tier);

            // With no player in the context, the cannon keeps its default rotation.
            if (context.method_8036() != null) {
                float playerRot = context.method_8036().method_36454();
                cannon.method_36456(playerRot);
                // The same angle is written to field_5982 as well as through method_36456, so both
                // stored angles match from the moment of spawning.
                cannon.field_5982 = playerRot;
            }

            serverLevel.method_8649(cannon);
            level.method_33596(context.method_8036(), class_5712.field_28738, spawnPos);

            // One item is taken unless a player with method_31549().field_7477 set is present;
            // placement with no player always uses up one item.
            if (context.method_8036() == null || !context.method_8036().method_31549().field_7477) {
                itemstack.method_7934(1);
            }

            return class_1269.field_21466;
        }

        return class_1269.field_5811;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        // Розраховуємо приблизну дальність для відображення
        int estimatedRange = (int)(tier.getVelocity() * 28);

        // Динамічний опис
        if (this.tier == CannonTier.POUNDER_12) {
            // Only POUNDER_12 has its own description key; every other tier shares the generic
            // cannon text.
            tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cannon_12.desc"));
        } else {
            tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cannon.desc"));
        }
        
        tooltipComponents.add(class_2561.method_43470(" "));
        // The stats header reuses the musket translation key rather than a cannon-specific one.
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.stats_header"));
        tooltipComponents.add(class_2561.method_43469("tooltip.napoleonarmory.cannon.damage", tier.getDirectDamage()));
        tooltipComponents.add(class_2561.method_43469("tooltip.napoleonarmory.cannon.aoe", tier.getAoeRadius()));
        // estimatedRange is the tier velocity times 28, truncated to int; for example, a velocity
        // of 2.5 gives 70.
        tooltipComponents.add(class_2561.method_43469("tooltip.napoleonarmory.cannon.range", estimatedRange));
        // The reload line is a fixed key and does not change with the tier.
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cannon.reload"));
        
        tooltipComponents.add(class_2561.method_43470(" "));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cannon.steps_header"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cannon.step1"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cannon.step2"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.cannon.step3"));

        // Lines from the superclass are appended after all the cannon lines.
        super.method_7851(stack, level, tooltipComponents, isAdvanced);
    }
}
