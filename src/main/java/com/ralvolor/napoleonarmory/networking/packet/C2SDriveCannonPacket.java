/*
 * Carries one float to the server through writeFloat and readFloat and passes it to the
 * CannonEntity the server player rides.
 */
package com.ralvolor.napoleonarmory.networking.packet;

import com.ralvolor.napoleonarmory.entity.CannonEntity;

import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class C2SDriveCannonPacket {
    private final float forwardInput;

    public C2SDriveCannonPacket(float forwardInput) {
        this.forwardInput = forwardInput;
    }

    public C2SDriveCannonPacket(class_2540 buf) {
        this.forwardInput = buf.readFloat();
    }

    public void toBytes(class_2540 buf) {
        buf.writeFloat(this.forwardInput);
    }

    public void handle(class_3222 player) {

        // The negated range test also rejects NaN, which fails both comparisons; for example, 1.5
        // or NaN returns here, while 0.5 passes.
        if (!(this.forwardInput >= -1.0f && this.forwardInput <= 1.0f)) {
            return;
        }

        if (player.method_5854() instanceof CannonEntity cannon) {
            cannon.setForwardInput(this.forwardInput);
        }
    }
}
