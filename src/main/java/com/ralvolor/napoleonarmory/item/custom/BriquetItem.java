package com.ralvolor.napoleonarmory.item.custom;

import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1832;

/**
 * A plain sword; ModItems gives it its tier, damage, speed and tooltip line.
 */
public class BriquetItem extends class_1829 {

    public BriquetItem(class_1832 tier, int attackDamage, float attackSpeed, class_1792.class_1793 properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
