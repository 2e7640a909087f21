// Stand-in for Minecraft 1.20.1's net.minecraft.recipe.Ingredient (intermediary class_1856), written from the mod's calls.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    private final class_1935[] items;

    private class_1856(class_1935[] items) {
        this.items = items;
    }

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(items.clone());
    }

    /** Whether the stack is one of the ingredient's items. */
    @Override
    public boolean test(class_1799 stack) {
        if (stack == null) return false;
        for (class_1935 item : items) {
            if (stack.method_31574(item.asItem())) return true;
        }
        return false;
    }
}
