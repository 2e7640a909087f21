/*
 * After class_1007's method_4218 runs for a player, sets the model's field_3400 and clears its
 * field_3449 whenever that player's method_5854 returns a CannonEntity; for other players the
 * values method_4218 set are kept.
 */
package com.ralvolor.napoleonarmory.mixin;

import com.ralvolor.napoleonarmory.entity.CannonEntity;

import net.minecraft.class_1007;
import net.minecraft.class_572;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public abstract class PlayerRendererMixin {
    
    @SuppressWarnings("unchecked")
    @Inject(method = "method_4218", at = @At("TAIL"))
    private void napoleonarmory$renderCrouchingRider(class_742 clientPlayer, CallbackInfo ci) {
        class_1007 renderer = (class_1007)(Object)this;
        // This raw cast is why the unchecked warning is suppressed; the result of method_4038 is
        // treated as a class_572 of class_742.
        class_572<class_742> model = (class_572)(Object)renderer.method_4038();
        
        if (clientPlayer.method_5854() instanceof CannonEntity) {
            model.field_3400 = true; // isCrouching
            model.field_3449 = false; // no vanilla riding pose
        }
    }
}
