// Stand-in for Minecraft 1.20.1's net.minecraft.entity.player.PlayerInventory (intermediary class_1661), written from the mod's calls.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1661 {
    /** Host: the 36 main slots (0-8 the hotbar), the 4 armour slots (feet first) and the off hand. */
    public final List<class_1799> main = Arrays.asList(new class_1799[36]);
    public final List<class_1799> armor = Arrays.asList(new class_1799[4]);
    public final List<class_1799> offHand = Arrays.asList(new class_1799[1]);
    /** Host: the hotbar slot held in the main hand. */
    public int selectedSlot;

    public class_1661() {
        for (List<class_1799> list : List.of(main, armor, offHand)) list.replaceAll(s -> class_1799.field_8037);
    }

    public int method_5439() {
        return main.size() + armor.size() + offHand.size();
    }

    /** Slots 0-35 are main, 36-39 armour, 40 the off hand. */
    public class_1799 method_5438(int slot) {
        List<class_1799> list = slot < 36 ? main : slot < 40 ? armor : offHand;
        return list.get(slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40);
    }

    /** Host: puts the stack in that slot (numbered as getStack numbers them). */
    public void setStack(int slot, class_1799 stack) {
        List<class_1799> list = slot < 36 ? main : slot < 40 ? armor : offHand;
        list.set(slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40, stack);
    }

    /** Whether any slot holds the stack's item. */
    public boolean method_7379(class_1799 stack) {
        for (int i = 0; i < method_5439(); i++) {
            class_1799 s = method_5438(i);
            if (!s.method_7960() && s.method_31574(stack.method_7909())) return true;
        }
        return false;
    }

    /**
     * Tops up main-slot stacks of the same item (both without NBT), the stack's count dropping by
     * what went in; the rest goes into the first empty main slot. False when nothing fitted.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.getCount();
        int max = stack.method_7909().getMaxCount();
        for (class_1799 s : main) {
            if (stack.method_7960()) break;
            if (!s.method_7960() && s.method_31574(stack.method_7909()) && s.method_7969() == null && stack.method_7969() == null && s.getCount() < max) {
                int moved = Math.min(max - s.getCount(), stack.getCount());
                s.setCount(s.getCount() + moved);
                stack.method_7934(moved);
            }
        }
        if (stack.method_7960()) return true;
        for (int i = 0; i < main.size(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, stack);
                return true;
            }
        }
        return stack.getCount() < before;
    }
}
