// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.entity.FlyingItemEntityRenderer (intermediary class_953), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    /** One draw: the item stack and the matrix scale (x, y, z) in force. */
    public record Drawn(class_1799 stack, float[] scale) {
    }

    /** Host: every item this renderer drew, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    public class_953(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        drawn.add(new Drawn(entity.method_7495(), matrices.currentScale()));
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
