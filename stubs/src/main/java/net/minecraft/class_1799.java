// Stand-in for Minecraft 1.20.1's net.minecraft.item.ItemStack (intermediary class_1799), written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private class_2487 nbt;
    final Map<class_1887, Integer> enchantments = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** The item, or null for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    /** Host: the stack size. */
    public int getCount() {
        return count;
    }

    /** Host: sets the stack size. */
    public void setCount(int count) {
        this.count = count;
    }

    /** Host: the wear so far. */
    public int getDamage() {
        return damage;
    }

    /** Host: enchants the stack at this level, read back by EnchantmentHelper.getLevel. */
    public void addEnchantment(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    /**
     * Wears the stack by amount, as the game does only on the server side, never for a player in
     * creative mode and only for an item with a durability; at its max damage one item of the
     * stack breaks: onBreak runs, the count drops by one and the wear starts over.
     */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> onBreak) {
        if (entity.method_37908().field_9236 || entity instanceof class_1657 p && p.method_31549().field_7477) return;
        if (item == null || item.getMaxDamage() <= 0 || amount <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBreak.accept(entity);
            method_7934(1);
            damage = 0;
        }
    }

    @Override
    public String toString() {
        return count + " " + (item == null ? "air" : String.valueOf(class_7923.field_41178.getId(item)));
    }
}
