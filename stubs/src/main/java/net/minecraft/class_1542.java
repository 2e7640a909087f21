// Stand-in for Minecraft 1.20.1's net.minecraft.entity.ItemEntity (intermediary class_1542), written from the mod's calls.
package net.minecraft;

/**
 * Holds a dropped stack that only falls and slows; unlike the game's item entity, it never
 * despawns, merges or saves its stack.
 */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    /** Host: the dropped stack. */
    public class_1799 getStack() {
        return stack;
    }

    /** Falls and slides to rest. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_5740()) method_18799(method_18798().method_1031(0, -0.04, 0));
        method_5784(class_1313.field_6308, method_18798());
        method_18799(method_18798().method_18805(0.98, 0.98, 0.98));
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }
}
