// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.entity.model.BipedEntityModel (intermediary class_572), written from the mod's calls.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3398 = new class_630();
    public final class_630 field_3401 = new class_630();
    public final class_630 field_27433 = new class_630();
    public boolean field_3400;

    /** The head follows the look angles (degrees to radians); the arms hang at rest. */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        float toRad = (float) Math.PI / 180F;
        field_3398.field_3675 = headYaw * toRad;
        field_3398.field_3654 = headPitch * toRad;
        field_3401.field_3654 = field_3401.field_3675 = 0F;
        field_27433.field_3654 = field_27433.field_3675 = 0F;
    }
}
