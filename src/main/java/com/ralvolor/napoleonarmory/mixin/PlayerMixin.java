/*
 * At the end of each class_1657 method_5773 call, sets the pose to class_4050.field_18081 for a
 * player riding a CannonEntity of any tier other than CannonTier.POUNDER_12.
 */
package com.ralvolor.napoleonarmory.mixin;

import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.entity.CannonTier;

import net.minecraft.class_1657;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerMixin {
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void napoleonarmory$forceCrouchOnCannon(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        // Running at TAIL means this pose replaces any pose chosen earlier in the same call, on
        // every call.
        if (player.method_5854() instanceof CannonEntity cannon && cannon.getTier() != CannonTier.POUNDER_12) {
            player.method_18380(class_4050.field_18081);
        }
    }
}
