package com.ralvolor.napoleonarmory.mixin;

import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.item.custom.RifleItem;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * At RETURN the computed value is already in cir, so both zooms scale whatever the method produced
 * rather than replacing it.
 */
@Mixin(class_742.class)
public abstract class AbstractClientPlayerMixin {

    @Inject(method = "method_3118", at = @At("RETURN"), cancellable = true)
    private void napoleonarmory$applyCannonAndRifleZoom(CallbackInfoReturnable<Float> cir) {
        class_742 player = (class_742) (Object) this;
        float zoomLevel = 0.45f; // 45% of original FOV (more zoomed in)
        float zoomTicks = 10.0f;

        // Check for RifleItem
        if (player.method_6115()) {
            class_1799 stack = player.method_6030();
            if (stack.method_7909() instanceof RifleItem && RifleItem.isCharged(stack)) {
                // Zoom starts from 1.0 and progresses smoothly to zoomLevel
                int useTicks = player.method_6048();
                // Ramps linearly over zoomTicks: at 5 ticks 1 - 0.55 * 0.5 = 0.725, and from
                // 10 ticks on it holds at 0.45.
                float fovModifier = 1.0f - (1.0f - zoomLevel) * Math.min(useTicks / zoomTicks, 1.0f);
                cir.setReturnValue(cir.getReturnValueF() * fovModifier);
                // Returning here stops the cannon branch from scaling the value a second time.
                return; // Zoom applied, exit method
            }
        }

        // Check for CannonEntity
        if (player.method_5854() instanceof CannonEntity) {
            // Check if the player is holding the use key
            if (class_310.method_1551().field_1690.field_1904.method_1434()) {
                // The cannon zoom is instant, with no ramp.
                cir.setReturnValue(cir.getReturnValueF() * zoomLevel);
            }
        }
    }
}
