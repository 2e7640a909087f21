/*
 * Makes the musket a melee weapon too: it inherits MusketItem's firing and adds a fixed pair of
 * attribute modifiers and durability loss on hits. The constructor builds the modifier map once.
 * method_7844 returns that same map for class_1304.field_6173 and defers to the superclass for
 * every other slot. The tooltip repeats the 5-point melee figure as literal text, so it has to be
 * edited together with the modifier.
 */
package com.ralvolor.napoleonarmory.item.custom;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class MusketWithBayonetItem extends MusketItem {
    /**
     * Built once in the constructor and never reassigned; as an ImmutableMultimap it cannot be
     * modified by the callers that receive it.
     */
    private final Multimap<class_1320, class_1322> defaultModifiers;

    public MusketWithBayonetItem(class_1792.class_1793 pProperties) {
        super(pProperties);

        // Both modifiers use class_1322.class_1323.field_6328 and the field_8006 and field_8001
        // identifiers inherited from class_1792.
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();

        // 5 базового урону в руках
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Weapon modifier", 5.0D, class_1322.class_1323.field_6328));
        
        // Низька швидкість атаки
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Weapon modifier", -2.4D, class_1322.class_1323.field_6328));

        // The map holds exactly two entries, one for field_23721 and one for field_23723.
        this.defaultModifiers = builder.build();
    }

    // Анімація використання для багнета
    @Override
    public class_1839 method_7853(class_1799 pStack) {
        return class_1839.field_8952;
    }

    // Урон при атаці в руках
    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 pSlot) {
        // Only class_1304.field_6173 gets the bayonet modifiers; every other slot receives
        // whatever the superclass returns.
        return pSlot == class_1304.field_6173 ? this.defaultModifiers : super.method_7844(pSlot);
    }

    // Втрата міцності при ударі
    @Override
    public boolean method_7873(class_1799 pStack, class_1309 pTarget, class_1309 pAttacker) {
        // Each hit costs one durability point. If the stack breaks, the callback passes field_6173
        // to method_20235 on the attacker.
        pStack.method_7956(1, pAttacker, (entity) -> {
            entity.method_20235(class_1304.field_6173);
        });
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        // Uses the base musket description and stats keys, with the bayonet lines placed between
        // them.
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.desc"));
        tooltipComponents.add(class_2561.method_43470(" "));
        tooltipComponents.add(class_2561.method_43470("§c[ Bayonet Attached ]"));
        // This literal "5 HP" mirrors the 5.0 added in the constructor and will not follow if that
        // value changes.
        tooltipComponents.add(class_2561.method_43470("§7Melee Damage: §c5 HP"));
        tooltipComponents.add(class_2561.method_43470(" "));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.stats_header"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.damage"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.range"));
        tooltipComponents.add(class_2561.method_43471("tooltip.napoleonarmory.musket.reload"));
        tooltipComponents.add(class_2561.method_43470(" "));
        // The final tag depends on the inherited isCharged; super.method_7851 is never called
        // here.
        if (isCharged(stack)) tooltipComponents.add(class_2561.method_43470("§2[ Loaded ]"));
        else tooltipComponents.add(class_2561.method_43470("§8[ Unloaded ]"));
    }
}
