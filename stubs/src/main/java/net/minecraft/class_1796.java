// Stand-in for Minecraft 1.20.1's net.minecraft.entity.player.ItemCooldownManager (intermediary class_1796), written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> ticksLeft = new HashMap<>();

    public void method_7906(class_1792 item, int duration) {
        ticksLeft.put(item, duration);
    }

    /** Host: whether the item may not be used yet (the game then refuses its use). */
    public boolean isCoolingDown(class_1792 item) {
        return ticksLeft.containsKey(item);
    }

    /** One tick passes (the player's tick calls it). */
    void update() {
        ticksLeft.replaceAll((item, t) -> t - 1);
        ticksLeft.values().removeIf(t -> t <= 0);
    }
}
