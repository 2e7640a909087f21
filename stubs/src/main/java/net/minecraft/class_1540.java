// Stand-in for Minecraft 1.20.1's net.minecraft.entity.FallingBlockEntity (intermediary class_1540), written from the mod's calls.
package net.minecraft;

public class class_1540 extends class_1297 {
    private class_2680 state = class_2246.STONE.method_9564();
    public int field_7192;
    public boolean field_7193 = true;

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
    }

    /** Lifts the block out of the world (air is left) as a falling block at its place. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(class_1299.FALLING_BLOCK, world);
        entity.state = state;
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8652(pos, state.method_51176() ? state : class_2246.AIR.method_9564(), 3);
        world.method_8649(entity);
        return entity;
    }

    /** Host: the block it carries. */
    public class_2680 getBlockState() {
        return state;
    }

    /** Falls; on landing it becomes its block again where there is room, else drops it (if dropItem). */
    @Override
    public void method_5773() {
        super.method_5773();
        field_7192++;
        if (!method_5740()) method_18799(method_18798().method_1031(0, -0.04, 0));
        method_5784(class_1313.field_6308, method_18798());
        method_18799(method_18798().method_1021(0.98));
        if (method_24828() && !method_37908().field_9236) {
            class_2338 pos = method_24515();
            class_2680 there = method_37908().method_8320(pos);
            if (there.method_26215() || there.method_51176()) method_37908().method_8652(pos, state, 3);
            else if (field_7193) method_5706(state.method_26204());
            method_31472();
        }
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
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
