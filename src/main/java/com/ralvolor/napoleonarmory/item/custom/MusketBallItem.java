/*
 * Musket-ball ammunition built on the vanilla arrow item. It lets the parent class create the
 * projectile, then calls m_36781_ with 6.0 on it before returning it, and otherwise behaves as the
 * parent does.
 */
package com.ralvolor.napoleonarmory.item.custom;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MusketBallItem extends ArrowItem {

    public MusketBallItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        AbstractArrow arrow = super.m_6394_(level, stack, shooter);

        arrow.m_36781_(6.0);

        return arrow;
    }
}
