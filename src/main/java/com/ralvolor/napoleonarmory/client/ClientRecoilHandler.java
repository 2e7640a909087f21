package com.ralvolor.napoleonarmory.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Kicks the local player's view. Only called where field_9236 is true, so a server never loads it.
 */
@Environment(EnvType.CLIENT)
public class ClientRecoilHandler {

    /**
     * The pitch goes up (negative) by pitchKick and the yaw turns by yawKick, as BrownBessItem
     * does to its shooter directly.
     */
    public static void addRecoil(float pitchKick, float yawKick) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        player.method_36457(player.method_36455() - pitchKick);
        player.method_36456(player.method_36454() + yawKick);
    }
}
