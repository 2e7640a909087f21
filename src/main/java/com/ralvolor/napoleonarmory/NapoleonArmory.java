package com.ralvolor.napoleonarmory;

import com.ralvolor.napoleonarmory.creative.ModCreativeModeTabs;
import com.ralvolor.napoleonarmory.entity.ModEntities;
import com.ralvolor.napoleonarmory.item.ModItems;
import com.ralvolor.napoleonarmory.item.custom.MusketItem;
import com.ralvolor.napoleonarmory.networking.ModMessages;
import com.ralvolor.napoleonarmory.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main entrypoint named in fabric.mod.json. Each register() call forces its class's static
 * registration.
 */
public class NapoleonArmory implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("napoleonarmory");

    @Override
    public void onInitialize() {
        ModItems.register();
        ModSounds.register();
        ModEntities.register();
        ModCreativeModeTabs.register();
        ModMessages.registerC2SPackets();

        // Exactly once per server tick: every extra call would speed every bullet up.
        ServerTickEvents.END_SERVER_TICK.register(server -> MusketItem.serverTick());
        ServerWorldEvents.UNLOAD.register((server, world) -> MusketItem.clearBulletsForLevel(world));
    }
}
