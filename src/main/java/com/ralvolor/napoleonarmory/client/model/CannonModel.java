/*
 * Picks geometry, texture and animation files for a cannon entity by its tier, then poses its
 * bones from the entity's state on each animation frame. The three resource methods share one
 * rule: POUNDER_12 gets the 12p files, and every other tier, POUNDER_8 included, falls back to the
 * 4p files. setCustomAnimations runs the base animations first. It then overwrites the rotations
 * of the root, barrel and two wheel bones with values blended by partialTick between the entity's
 * previous and current tick, so motion stays smooth between ticks.
 */
package com.ralvolor.napoleonarmory.client.model;

import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.entity.CannonTier;

import net.minecraft.class_2960;
import net.minecraft.class_3532;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class CannonModel extends GeoModel<CannonEntity> {

    @Override
    public class_2960 getModelResource(CannonEntity object) {
        if (object.getTier() == CannonTier.POUNDER_12) {
            return new class_2960("napoleonarmory", "geo/12p_cannon.geo.json");
        }
        return new class_2960("napoleonarmory", "geo/4p_cannon.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CannonEntity object) {
        if (object.getTier() == CannonTier.POUNDER_12) {
            return new class_2960("napoleonarmory", "textures/entity/12p_cannon.png");
        }
        return new class_2960("napoleonarmory", "textures/entity/4p_cannon.png");
    }

    @Override
    public class_2960 getAnimationResource(CannonEntity animatable) {
        if (animatable.getTier() == CannonTier.POUNDER_12) {
            return new class_2960("napoleonarmory", "animations/12p_cannon.animation.json");
        }
        return new class_2960("napoleonarmory", "animations/4p_cannon.animation.json");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setCustomAnimations(CannonEntity animatable, long instanceId, AnimationState<CannonEntity> animationState) {
        // Base animations run first so the manual rotations set below win over anything the
        // animation file applies to the same bones.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Fraction of the way from the last tick to the next one, used to blend each pair of
        // earlier and current values below.
        float partialTick = animationState.getPartialTick();

        // 1. Turret yaw
        CoreGeoBone root = this.getAnimationProcessor().getBone("root");
        // Bones are looked up by name in the loaded geometry, and a model lacking a bone simply
        // skips that step.
        if (root != null) {
            float smoothYaw = class_3532.method_17821(partialTick, animatable.field_5982, animatable.method_36454());
            // Yaw is blended in degrees and converted to radians here; e.g. 90 degrees becomes
            // about 1.571.
            root.setRotY(smoothYaw * ((float)Math.PI / 180F));
        }

        // 2. Barrel pitch
        CoreGeoBone barrel = this.getAnimationProcessor().getBone("barrel");
        if (barrel != null) {
            float smoothPitch = class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455());
            barrel.setRotX(smoothPitch * ((float)Math.PI / 180F));
        }

        // 3. Wheels spin
        CoreGeoBone leftWheelSpin = this.getAnimationProcessor().getBone("wheel_left_spin");
        CoreGeoBone rightWheelSpin = this.getAnimationProcessor().getBone("wheel_right_spin");

        // Wheel values are passed on without the degree factor, so leftWheelRot and rightWheelRot
        // are used as radians as stored.
        if (leftWheelSpin != null) {
            float smoothLeft = class_3532.method_16439(partialTick, animatable.leftWheelRotO, animatable.leftWheelRot);
            leftWheelSpin.setRotX(smoothLeft);
        }

        if (rightWheelSpin != null) {
            float smoothRight = class_3532.method_16439(partialTick, animatable.rightWheelRotO, animatable.rightWheelRot);
            rightWheelSpin.setRotX(smoothRight);
        }
    }
}
