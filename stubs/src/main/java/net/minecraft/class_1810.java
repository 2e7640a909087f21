// Stand-in for Minecraft 1.20.1's net.minecraft.item.PickaxeItem (intermediary class_1810), written from the mod's calls.
package net.minecraft;

/** The mod only tells a pickaxe apart; the material gives its durability. */
public class class_1810 extends class_1792 {
    public class_1810(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings.durabilityOf(material));
    }
}
