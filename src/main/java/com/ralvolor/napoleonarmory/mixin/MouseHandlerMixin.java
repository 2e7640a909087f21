/*
 * Runs at the head of class_312's method_1601 and handles presses of button 0. With no field_1755
 * open, a player riding a CannonEntity who holds class_1802.field_8884 in either hand sends
 * C2SFireCannonPacket, and the click is cancelled. Otherwise a charged RifleItem in the
 * method_6047 slot fires as in MinecraftClientMixin: packet to the server, local performShooting,
 * method_6021, then cancel. Every other click runs on unchanged.
 */
package com.ralvolor.napoleonarmory.mixin;

import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.item.custom.RifleItem;
import com.ralvolor.napoleonarmory.networking.ModMessages;
import com.ralvolor.napoleonarmory.networking.packet.C2SFireCannonPacket;
import com.ralvolor.napoleonarmory.networking.packet.C2SFireMusketPacket;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseHandlerMixin {
    @Inject(method = "method_1601", at = @At("HEAD"), cancellable = true)
    private void napoleonarmory$onMouseClick(long window, int button, int action, int mods, CallbackInfo ci) {
        // Only action 1 with button 0 is handled; releases and other buttons pass through without
        // any check.
        if (action == 1 && button == 0) { // PRESS and Left Click
            class_310 mc = class_310.method_1551();
            class_746 player = mc.field_1724;
            if (player != null) {
                // While field_1755 is set, neither the cannon path nor the rifle path runs, so
                // those clicks keep their normal handling.
                if (mc.field_1755 != null) return;

                // A cannon rider without the item in either hand does not return here, so the
                // rifle check below still runs.
                if (player.method_5854() instanceof CannonEntity cannon) {
                    boolean hasLighter = player.method_6047().method_31574(class_1802.field_8884) ||
                                         player.method_6079().method_31574(class_1802.field_8884);
                    if (hasLighter) {
                        ModMessages.sendToServer(new C2SFireCannonPacket());
                        ci.cancel();
                        return;
                    }
                }

                // Check for Rifle
                class_1799 mainStack = player.method_6047();
                // A downed player (the effect at amplifier 250 or more, or an "isDowned" tag) does
                // not fire, as in MinecraftClientMixin; the click passes on untouched.
                class_2487 tag = new class_2487();
                player.method_5647(tag);
                boolean isDowned = (player.method_6059(class_1294.field_5909) && player.method_6112(class_1294.field_5909).method_5578() >= 250) || tag.method_10577("isDowned");
                // Unlike MinecraftClientMixin, only the method_6047 stack is tested here, not
                // method_6030, and it is fired with class_1268.field_5808.
                if (!isDowned && player.method_6115() && mainStack.method_7909() instanceof RifleItem && RifleItem.isCharged(mainStack)) {
                    ModMessages.sendToServer(new C2SFireMusketPacket());
                    ((RifleItem)mainStack.method_7909()).performShooting(player.method_37908(), player, class_1268.field_5808, mainStack, 0.0f);
                    player.method_6021();
                    ci.cancel();
                }
            }
        }
    }
}
