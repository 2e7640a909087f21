// Stand-in for Minecraft 1.20.1's net.minecraft.item.SwordItem (intermediary class_1829), written from the mod's calls.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

/**
 * A sword whose hits wear it and whose main-hand modifiers, enchantability and repair follow its
 * material, as in the game; unlike the game, mining blocks never wears it.
 */
public class class_1829 extends class_1792 {
    private final class_1832 material;
    private final Multimap<class_1320, class_1322> modifiers;

    public class_1829(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings.durabilityOf(material));
        this.material = material;
        this.modifiers = ImmutableMultimap.of(
                class_5134.field_23721, new class_1322(field_8006, "Weapon modifier", attackDamage + material.method_8028(), class_1322.class_1323.field_6328),
                class_5134.field_23723, new class_1322(field_8001, "Weapon modifier", attackSpeed, class_1322.class_1323.field_6328));
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return slot == class_1304.field_6173 ? modifiers : super.method_7844(slot);
    }

    /** Each hit wears the sword by one; a broken sword shows the main-hand break. */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7956(1, attacker, e -> e.method_20235(class_1304.field_6173));
        return true;
    }

    @Override
    public int method_7837() {
        return material.method_8026();
    }

    @Override
    public boolean canRepair(class_1799 stack, class_1799 ingredient) {
        return material.method_8023().test(ingredient);
    }
}
