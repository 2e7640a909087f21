/*
 * Renders cannons through CannonModel, enlarging the whole model by a per-tier factor and setting
 * field_4673 to a per-tier value before each draw.
 */
package com.ralvolor.napoleonarmory.client.renderer;

import com.ralvolor.napoleonarmory.client.model.CannonModel;
import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.entity.CannonTier;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CannonRenderer extends GeoEntityRenderer<CannonEntity> {

    public CannonRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CannonModel());
    }

    @Override
    public void method_3936(CannonEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Pose state is saved before scaling and restored after the base render, so the
        // enlargement applies only to this cannon and not to whatever is drawn next.
        poseStack.method_22903();

        float scale = 6.0F;
        
        if (entity.getTier() == CannonTier.POUNDER_12) {
            scale = 6.35F;
            // field_4673 lives on the shared renderer, so every branch writes it again on each
            // call, keeping a previous cannon's tier value from carrying over.
            this.field_4673 = 0.8F;
        } else if (entity.getTier() == CannonTier.POUNDER_4) {
            scale = 5.65F;
            this.field_4673 = 0.6F;
        } else {
            scale = 6.0F;
            this.field_4673 = 0.7F;
        }
        
        poseStack.method_22905(scale, scale, scale);

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        poseStack.method_22909();
    }
}
