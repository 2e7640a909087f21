/*
 * Runs at the start of class_310's method_1536 to fire a charged RifleItem in place of the normal
 * call. It does nothing when field_1724 is null, when method_6115 is false, or when the player
 * counts as downed. Otherwise, for a charged rifle from method_6030, it sends a
 * C2SFireMusketPacket, runs performShooting locally, calls method_6021 and returns false, which
 * cancels the rest of the method.
 */
package com.ralvolor.napoleonarmory.mixin;

import com.ralvolor.napoleonarmory.item.custom.RifleItem;
import com.ralvolor.napoleonarmory.networking.ModMessages;
import com.ralvolor.napoleonarmory.networking.packet.C2SFireMusketPacket;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public class MinecraftClientMixin {

    @Shadow @Nullable public class_746 field_1724;

    @Inject(method = "method_1536", at = @At("HEAD"), cancellable = true)
    private void napoleonarmory$interceptRifleFire(CallbackInfoReturnable<Boolean> cir) {
        // The null check comes first because field_1724 is nullable and every later call goes
        // through it.
        if (this.field_1724 == null || !this.field_1724.method_6115()) return;

        // Check if player is downed
        boolean isDownedEffect = this.field_1724.method_6059(class_1294.field_5909) && 
                               this.field_1724.method_6112(class_1294.field_5909).method_5578() >= 250;
        
        // A fresh tag is filled on each call, so the "isDowned" flag comes from the player's
        // current data; either that flag or the effect at amplifier 250 or more blocks firing.
        class_2487 tag = new class_2487();
        this.field_1724.method_5647(tag);
        boolean isDownedTag = tag.method_10577("isDowned");

        if (isDownedEffect || isDownedTag) {
            return; // Block firing if downed
        }

        class_1799 stack = this.field_1724.method_6030();
        // The pattern variable binds the rifle so performShooting needs no second cast;
        // class_1268.field_5808 and 0.0f are always passed as fixed arguments.
        if (stack.method_7909() instanceof RifleItem rifleItem && RifleItem.isCharged(stack)) {
            ModMessages.sendToServer(new C2SFireMusketPacket());
            
            // Also perform the shooting logic locally
            rifleItem.performShooting(this.field_1724.method_37908(), this.field_1724, class_1268.field_5808, stack, 0.0f);
            
            // Stop using the item
            this.field_1724.method_6021();
            cir.setReturnValue(false); // Consume the click
        }
    }
}
