// Stand-in for Minecraft 1.20.1's net.minecraft.client.MinecraftClient (intermediary class_310), written from the mod's calls.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import org.jetbrains.annotations.Nullable;

public class class_310 {
    private static class_310 instance;

    @Nullable public class_746 field_1724;
    @Nullable public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    /** Host: the world this client shows; tick() ticks it. */
    @Nullable public class_638 world;

    private class_310() {
    }

    public static class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    /** The attack key's action (a mixin hooks it); no attack is made here. */
    private boolean method_1536() {
        return false;
    }

    /** Host: one client tick: the world ticks, then END_CLIENT_TICK fires. */
    public void tick() {
        if (world != null) {
            world.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
