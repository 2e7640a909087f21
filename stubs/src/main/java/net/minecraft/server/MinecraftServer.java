// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer (its name in intermediary too), written from the mod's and Fabric's calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final List<class_3218> worlds = new ArrayList<>();

    public MinecraftServer() {
    }

    /** Called by the ServerWorld constructor (a second call changes nothing). */
    public void addWorld(class_3218 world) {
        if (!worlds.contains(world)) worlds.add(world);
    }

    /** The stand-in has one thread, which is the server thread: the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    /** Host: one server tick: each world ticks, then END_SERVER_TICK fires. */
    public void tick() {
        for (class_3218 world : List.copyOf(worlds)) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Host: unloads the world and fires ServerWorldEvents.UNLOAD. */
    public void unloadWorld(class_3218 world) {
        worlds.remove(world);
        ServerWorldEvents.UNLOAD.invoker().onWorldUnload(this, world);
    }
}
