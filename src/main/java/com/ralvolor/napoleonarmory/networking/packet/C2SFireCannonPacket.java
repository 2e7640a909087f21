package com.ralvolor.napoleonarmory.networking.packet;

import com.ralvolor.napoleonarmory.entity.CannonEntity;

import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * Sent when a cannon rider left-clicks with flint and steel in either hand. It carries no payload.
 */
public class C2SFireCannonPacket {

    public C2SFireCannonPacket() {
    }

    public C2SFireCannonPacket(class_2540 buf) {
    }

    public void toBytes(class_2540 buf) {
    }

    public void handle(class_3222 player) {
        // Ignored unless the sender is currently riding a cannon.
        if (player.method_5854() instanceof CannonEntity cannon) {
            cannon.fireFromInput(player);
        }
    }
}
