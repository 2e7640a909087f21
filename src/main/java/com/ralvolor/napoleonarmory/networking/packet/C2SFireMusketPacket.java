package com.ralvolor.napoleonarmory.networking.packet;

import com.ralvolor.napoleonarmory.item.custom.RifleItem;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * Sent when the client fires a loaded rifle with a left click. It carries no payload.
 */
public class C2SFireMusketPacket {

    public C2SFireMusketPacket() {
    }

    public C2SFireMusketPacket(class_2540 buf) {
    }

    public void toBytes(class_2540 buf) {
    }

    /**
     * The client only shows its shot, so the bullet that hits is fired here, as the client fired
     * it: from the main hand with no extra spread. Anything but a loaded rifle is ignored.
     */
    public void handle(class_3222 player) {
        class_1799 stack = player.method_6047();
        if (stack.method_7909() instanceof RifleItem rifleItem && RifleItem.isCharged(stack)) {
            rifleItem.performShooting(player.method_37908(), player, class_1268.field_5808, stack, 0.0f);
            RifleItem.setCharged(stack, false);
            player.method_6021();
        }
    }
}
