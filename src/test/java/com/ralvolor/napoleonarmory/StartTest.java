/*
 * Boots the mod once and then checks what both starts leave behind: the registry counts and the
 * three packet receivers, the bullet stepping tied to server ticks and to world unloading, the
 * entity renderers, the client tick that sends the rider's drive input, and the creative tab's
 * contents. Each test builds its own server-side and client-side state on the shared scene, which
 * unloads the world after every test.
 */
package com.ralvolor.napoleonarmory;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvolor.napoleonarmory.client.renderer.CannonRenderer;
import com.ralvolor.napoleonarmory.client.renderer.ScaledItemRenderer;
import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.entity.ModEntities;
import com.ralvolor.napoleonarmory.item.ModItems;
import com.ralvolor.napoleonarmory.networking.ModMessages;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest extends Scene {
    /**
     * Builds an id in the mod's namespace, matching the ids the registries were filled with.
     */
    private static class_2960 id(String path) {
        return new class_2960("napoleonarmory", path);
    }

    /**
     * Counts only the registry entries whose id starts with the mod's namespace, so entries from
     * the game itself do not change the totals below.
     */
    private static long modIds(class_2378<?> registry) {
        return registry.getIds().stream().filter(i -> i.toString().startsWith("napoleonarmory:")).count();
    }

    /** Job 1: everything registered under napoleonarmory:, and the three C2S receivers. */
    @Test
    void mainStartRegisters() {
        // The item registry is the one that returns ModItems.RIFLE for "rifle", and the entity
        // registry returns the cannon type. The tab registry holds exactly one napoleonarmory
        // entry, the one the creativeTab test reads.
        assertEquals(23, modIds(class_7923.field_41178));
        assertEquals(5, modIds(class_7923.field_41177));
        assertEquals(14, modIds(class_7923.field_41172));
        assertEquals(1, modIds(class_7923.field_44687));
        assertSame(ModItems.RIFLE, class_7923.field_41178.get(id("rifle")));
        assertSame(ModEntities.CANNON, class_7923.field_41177.get(id("cannon")));
        for (class_2960 channel : List.of(ModMessages.FIRE_MUSKET_ID, ModMessages.FIRE_CANNON_ID, ModMessages.DRIVE_CANNON_ID)) {
            assertNotNull(ServerPlayNetworking.getGlobalReceiver(channel), channel.toString());
        }
    }

    /** Job 1: a musket ball (10 blocks a tick) reaches a wall 25 blocks off on the third server tick. */
    @Test
    void bulletsStepOncePerServerTick() {
        // The shooter stands at z 0.5, so the wall at z 25 is about 24.5 blocks ahead of the
        // muzzle.
        class_3222 shooter = player(0.5, 0, 0.5);
        wall(25);
        shooter.method_31549().field_7477 = true;
        hold(shooter, ModItems.MUSKET);
        load(shooter, class_1268.field_5808);
        use(shooter, class_1268.field_5808);
        // At 10 blocks a step, the ball is about 10.5 blocks out after one step and about 20.5
        // after two, still short of the wall. The third step crosses it. If serverTick ran twice a
        // tick, two ticks would carry the ball about 40 blocks and the count would already be 1
        // here.
        ticks(2);
        assertEquals(0, count("worldEvent", 2001));
        ticks(1);
        assertEquals(1, count("worldEvent", 2001));
    }

    /** Job 1: unloading the world drops its bullets before they hit. */
    @Test
    void unloadClearsBullets() {
        // The wall is only 5 blocks out, so without the unload the ball would reach it on the
        // first tick.
        class_3222 shooter = player(0.5, 0, 0.5);
        wall(5);
        class_1799 musket = hold(shooter, ModItems.MUSKET);
        shooter.method_31549().field_7477 = true;
        load(shooter, class_1268.field_5808);
        assertTrue(charged(musket));
        use(shooter, class_1268.field_5808);
        // The unload comes between the shot and the first tick, so the ball is dropped before it
        // ever steps.
        server.unloadWorld(world);
        server.tick();
        assertEquals(0, count("worldEvent", 2001));
    }

    /**
     * Fills a stone plane 7 blocks wide (x from -3 to 3) and 9 high (y from -3 to 5) at the given
     * z, wide enough to catch a shot fired straight ahead from near x 0.
     */
    private void wall(int z) {
        for (int x = -3; x <= 3; x++) for (int y = -3; y <= 5; y++) set(x, y, z, class_2246.STONE.method_9564());
    }

    /** Job 2: the renderers the client start registers. */
    @Test
    void clientStartRegistersRenderers() {
        // The set must match exactly, so a renderer registered for any other type would fail here
        // as well.
        assertEquals(Set.of(ModEntities.CANNON, ModEntities.CANNONBALL, ModEntities.CANNONBALL_12P, ModEntities.GRAPESHOT_PELLET,
                ModEntities.CANISTER_PELLET), EntityRendererRegistry.getRegisteredTypes());
        assertInstanceOf(CannonRenderer.class, renderer(ModEntities.CANNON));
        for (class_1299<?> type : List.of(ModEntities.CANNONBALL, ModEntities.CANNONBALL_12P, ModEntities.GRAPESHOT_PELLET, ModEntities.CANISTER_PELLET)) {
            assertInstanceOf(ScaledItemRenderer.class, renderer(type));
        }
    }

    /**
     * Calls the registered factory with a new context, the same way the game builds a renderer for
     * an entity type.
     */
    private static Object renderer(class_1299<?> type) {
        return EntityRendererRegistry.get(type).create(new class_5617.class_5618());
    }

    /** Job 2: the client tick sends the rider's forward input, and the server cannon rolls forward. */
    @Test
    void clientTickDrivesRiddenCannon() {
        // The server cannon and the client cannon are separate objects. The server one moves only
        // through the drive packet, and the client one only shows the wheel spin.
        CannonEntity cannon = ModEntities.CANNON.method_5883(world);
        world.method_8649(cannon);
        class_3222 gunner = player(0, 0, -1.5);
        gunner.method_5804(cannon);
        class_310 client = class_310.method_1551();
        client.world = new class_638();
        client.field_1724 = new class_746(client.world);
        CannonEntity clientCannon = ModEntities.CANNON.method_5883(client.world);
        client.world.method_8649(clientCannon);
        client.field_1724.method_5804(clientCannon);
        client.field_1724.field_6250 = 1.0F;
        // No client tick has run yet, so no drive packet has been sent and the server cannon must
        // stay where it is.
        ticks(1);
        assertEquals(0, cannon.method_23321(), 1e-9);
        // The client player rides a CannonEntity, so this tick sends its forward input of 1.0. The
        // packet reaches the gunner, the player most recently connected by player(), and the
        // following server tick moves the gunner's cannon 0.05 blocks.
        client.tick();
        ticks(1);
        assertEquals(0.05, cannon.method_23321(), 1e-6);
        // Job 17: on the client the rolling cannon spins both wheels.
        assertTrue(clientCannon.leftWheelRot > 0 && clientCannon.rightWheelRot > 0);
    }

    /** Job 3: the creative tab's icon, entries in order and name. */
    @Test
    void creativeTab() throws Exception {
        // The icon, the order of the 20 entries and the name key are all fixed by the tab's
        // registration.
        class_1761 tab = class_7923.field_44687.get(id("napoleon_tab"));
        assertSame(ModItems.MUSKET, tab.getIcon().method_7909());
        List<class_1792> expected = List.of(ModItems.CAVALRY_SABER, ModItems.BRIQUET_SABER, ModItems.MUSKET, ModItems.MUSKET_WITH_BAYONET,
                ModItems.CAVALRY_MUSKET, ModItems.ELITE_MUSKET, ModItems.PISTOL, ModItems.RIFLE, ModItems.BLUNDERBUSS, ModItems.MUSKET_BALL,
                ModItems.BAYONET, ModItems.PAPER_CARTRIDGE, ModItems.TROMBLONE_PAPER_CARTRIDGE, ModItems.CANNON_8_POUNDER,
                ModItems.CANNON_12_POUNDER, ModItems.CANNONBALL, ModItems.CANNONBALL_12P, ModItems.GRAPESHOT, ModItems.CANISTER_SHOT, ModItems.RAMROD);
        assertEquals(expected, tab.getDisplayStacks().stream().map(class_1799::method_7909).toList());
        // The display name comes back as the bare key, so the lang file is read separately to
        // check that the key has a translation.
        assertEquals("creativetab.napoleon_tab", tab.getDisplayName().getString());
        try (InputStream lang = getClass().getResourceAsStream("/assets/napoleonarmory/lang/en_us.json")) {
            assertTrue(new String(lang.readAllBytes(), StandardCharsets.UTF_8).contains("\"creativetab.napoleon_tab\""));
        }
    }
}
