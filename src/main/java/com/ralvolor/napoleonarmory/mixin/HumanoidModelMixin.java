/*
 * Hooks both ends of class_572's method_17087 to adjust the arms of musket carriers and cannon
 * riders. The HEAD hook clears field_3449 before the body runs. The TAIL hook overwrites the arm
 * rotations after the body, so its angles replace whatever the body set. A MusketItem in
 * method_6047 takes precedence over one in method_6079, and applyCustomPoses picks an aiming pose
 * or a resting pose.
 */
package com.ralvolor.napoleonarmory.mixin;

import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.item.custom.MusketItem;
import com.ralvolor.napoleonarmory.item.custom.PistolItem;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
public abstract class HumanoidModelMixin<T extends class_1309> {
    @Shadow @Final public class_630 field_3401; // rightArm
    @Shadow @Final public class_630 field_27433; // leftArm
    @Shadow @Final public class_630 field_3398; // head

    @Inject(method = "method_17087", at = @At("HEAD"))
    private void napoleonarmory$resetRidingState(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Only cannon riders are touched, so the target body sees field_3449 as false for them
        // alone; PlayerRendererMixin clears the same flag.
        if (entity.method_5854() instanceof CannonEntity) {
            ((class_583) (Object) this).field_3449 = false;
        }
    }

    @Inject(method = "method_17087", at = @At("TAIL"))
    private void injectMusketPoses(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        class_1799 rightHandItem = entity.method_6047();
        class_1799 leftHandItem = entity.method_6079();

        if (rightHandItem.method_7909() instanceof MusketItem) {
            applyCustomPoses(entity, rightHandItem, true);
        } else if (leftHandItem.method_7909() instanceof MusketItem) {
            applyCustomPoses(entity, leftHandItem, false);
        }
    }

    /**
     * Each pose is mirrored between hands, with signs flipped. The hand holding the stack gets the
     * smaller yaw (0.3 aiming, 0.45 resting) and the other arm 0.6; for example, the main-hand
     * resting pose gives yaws of -0.45 and 0.6.
     */
    private void applyCustomPoses(T entity, class_1799 stack, boolean isMainHand) {
        // The comparison is by reference, so only the exact stack returned by method_6030 selects
        // the aiming pose, and only while method_6115 is true.
        if (entity.method_6115() && entity.method_6030() == stack) {
            if (isMainHand) {
                // Main hand (right)
                field_3401.field_3654 = -0.9f; // right
                field_3401.field_3675 = -0.3f;
                field_27433.field_3654 = -0.9f; // left
                field_27433.field_3675 = 0.6f;
            } else {
                // Off hand (left)
                field_27433.field_3654 = -0.9f; // left
                field_27433.field_3675 = 0.3f;
                field_3401.field_3654 = -0.9f; // right
                field_3401.field_3675 = -0.6f;
            }
        } else {
            // Resting position (skip if PistolItem so they stay vanilla pointing forward)
            if (stack.method_7909() instanceof PistolItem) {
                return;
            }

            if (isMainHand) {
                // Main hand (right)
                field_3401.field_3654 = -1.45f; // right
                field_3401.field_3675 = -0.45f;
                field_27433.field_3654 = -1.55f; // left
                field_27433.field_3675 = 0.6f;
            } else {
                // Off hand (left)
                field_27433.field_3654 = -1.45f; // left
                field_27433.field_3675 = 0.45f;
                field_3401.field_3654 = -1.55f; // right
                field_3401.field_3675 = -0.6f;
            }
        }
    }


}
