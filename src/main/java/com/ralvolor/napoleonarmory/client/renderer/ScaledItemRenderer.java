/*
 * Applies a factor set once in the constructor uniformly on all three axes around the inherited
 * item-entity draw, for any entity that is both class_1297 and class_3856.
 */
package com.ralvolor.napoleonarmory.client.renderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_3856;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_953;

/**
 * Flying item renderer that draws the entity scaled by a fixed factor.
 */
@Environment(EnvType.CLIENT)
public class ScaledItemRenderer<T extends class_1297 & class_3856> extends class_953<T> {
    /**
     * Uniform factor on x, y and z; 1.0 leaves the size unchanged and 0.5 halves it.
     */
    private final float scale;

    public ScaledItemRenderer(class_5617.class_5618 context, float scale) {
        super(context);
        this.scale = scale;
    }

    @Override
    @SuppressWarnings("resource")
    public void method_3936(T entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        // Saving and restoring the pose around the inherited call keeps the scale from leaking
        // into later renders.
        poseStack.method_22903();
        poseStack.method_22905(scale, scale, scale);
        super.method_3936(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.method_22909();
    }
}
