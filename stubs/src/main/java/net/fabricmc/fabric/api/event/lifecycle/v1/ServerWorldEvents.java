// Stand-in for Fabric API's net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents, written from the mod's calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike Fabric API, which also has a LOAD event, this stub offers only UNLOAD.
 */
public final class ServerWorldEvents {
    /** Fired by MinecraftServer.unloadWorld. */
    public static final Event<Unload> UNLOAD = EventFactory.createArrayBacked(Unload.class, listeners -> (server, world) -> {
        for (Unload listener : listeners) {
            listener.onWorldUnload(server, world);
        }
    });

    private ServerWorldEvents() {
    }

    @FunctionalInterface
    public interface Unload {
        void onWorldUnload(MinecraftServer server, class_3218 world);
    }
}
