// Stand-in for Minecraft 1.20.1's net.minecraft.util.hit.BlockHitResult (intermediary class_3965), written from the mod's calls.
package net.minecraft;

public class class_3965 extends class_239 {
    private final boolean missed;
    private final class_2350 side;
    private final class_2338 blockPos;

    public class_3965(boolean missed, class_243 pos, class_2350 side, class_2338 blockPos) {
        super(pos);
        this.missed = missed;
        this.side = side;
        this.blockPos = blockPos;
    }

    public class_2338 method_17777() {
        return blockPos;
    }

    /** Host: the face of the block that was hit. */
    public class_2350 getSide() {
        return side;
    }

    @Override
    public class_240 method_17783() {
        return missed ? class_240.field_1333 : class_240.field_1332;
    }
}
