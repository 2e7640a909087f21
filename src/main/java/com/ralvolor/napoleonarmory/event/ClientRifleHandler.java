/*
 * Client-side Forge event handlers for rifles. On a left-button press, when the stack read from
 * the player is a charged RifleItem, the handler sends a fire packet to the server, runs the shot
 * locally and cancels the click. A separate FOV hook zooms the view in step by step under the same
 * rifle and charge checks.
 */
package com.ralvolor.napoleonarmory.event;

import com.ralvolor.napoleonarmory.item.custom.RifleItem;
import com.ralvolor.napoleonarmory.networking.ModMessages;
import com.ralvolor.napoleonarmory.networking.packet.C2SFireMusketPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "napoleonarmory", value = Dist.CLIENT)
public class ClientRifleHandler {

    @SubscribeEvent
    public static void onMouseClick(InputEvent.MouseButton.Pre event) {
        // Only the press of the left button is handled; releases and other buttons pass through
        // untouched.
        if (event.getAction() == GLFW.GLFW_PRESS && event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            // The null check covers the case where the client has no player, so the calls below
            // are never made on null.
            if (player != null && player.m_6117_()) {
                // A very high effect amplifier marks the player as downed; firing is blocked then
                boolean isDowned = player.m_21023_(MobEffects.f_19597_) && player.m_21124_(MobEffects.f_19597_).m_19564_() >= 250;
                if (isDowned) return;

                ItemStack stack = player.m_21211_();

                if (stack.m_41720_() instanceof RifleItem rifleItem && RifleItem.isCharged(stack)) {
                    // The server is told to fire and the same shot is also performed here, so both
                    // sides run the shooting logic for one click.
                    ModMessages.sendToServer(new C2SFireMusketPacket());
                    rifleItem.performShooting(player.m_9236_(), player, InteractionHand.MAIN_HAND, stack, 0.0F);

                    // Cancelling the event keeps this press from reaching any further click
                    // handling once a shot was fired.
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onComputeFovModifier(ComputeFovModifierEvent event) {
        ItemStack stack = event.getPlayer().m_21211_();

        if (event.getPlayer().m_6117_() && stack.m_41720_() instanceof RifleItem && RifleItem.isCharged(stack)) {
            float zoomLevel = 0.45F;
            float speed = 10.0F;

            int useTicks = event.getPlayer().m_21252_();

            // The modifier eases from 1.0 down to zoomLevel over speed ticks; for example, at 5
            // ticks it is 1 - 0.55 * 0.5 = 0.725, and from 10 ticks on it stays at 0.45.
            float fovModifier = 1.0F - (1.0F - zoomLevel) * Math.min(useTicks / speed, 1.0F);
            event.setNewFovModifier(fovModifier);
        }
    }
}
