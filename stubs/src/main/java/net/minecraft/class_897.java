// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.entity.EntityRenderer (intermediary class_897), written from the mod's calls.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected float field_4673;

    protected class_897(class_5617.class_5618 ctx) {
    }

    /** Nothing is drawn here; subclasses record what they would draw. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    /** Host: the shadow radius in force. */
    public float shadowRadius() {
        return field_4673;
    }
}
