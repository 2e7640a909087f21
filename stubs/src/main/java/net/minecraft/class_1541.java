// Stand-in for Minecraft 1.20.1's net.minecraft.entity.TntEntity (intermediary class_1541), written from the mod's calls.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1541 extends class_1297 {
    private int fuse = 80;
    @Nullable private class_1309 igniter;

    public class_1541(class_1299<? extends class_1541> type, class_1937 world) {
        super(type, world);
    }

    /** Lit TNT at the position, with a small random hop, as a lit block gives it. */
    public class_1541(class_1937 world, double x, double y, double z, @Nullable class_1309 igniter) {
        this(class_1299.TNT, world);
        method_5814(x, y, z);
        double angle = field_5974.method_43058() * Math.PI * 2;
        method_18800(-Math.sin(angle) * 0.02, 0.2, -Math.cos(angle) * 0.02);
        this.igniter = igniter;
    }

    public void method_6967(int fuse) {
        this.fuse = fuse;
    }

    /** Host: ticks left before it explodes. */
    public int getFuse() {
        return fuse;
    }

    /** Host: who lit it. */
    @Nullable
    public class_1309 getOwner() {
        return igniter;
    }

    /** Falls, and at the end of its fuse explodes (power 4) and is gone. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_5740()) method_18799(method_18798().method_1031(0, -0.04, 0));
        method_5784(class_1313.field_6308, method_18798());
        method_18799(method_18798().method_1021(0.98));
        if (method_24828()) method_18799(method_18798().method_18805(0.7, -0.5, 0.7));
        if (--fuse <= 0) {
            method_31472();
            if (!method_37908().field_9236) {
                method_37908().method_8437(this, method_23317(), method_23323(0.0625), method_23321(), 4.0F, class_1937.class_7867.TNT);
            }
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
        fuse = nbt.method_10550("Fuse");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Fuse", fuse);
    }
}
