/*
 * Fires each cannon tier with each kind of shot and checks what it does. shoot places a cannon,
 * runs the loading drill from a gunner beside it and returns the entities that firing spawned.
 * Targets are players raised to 1000 health, so lost reads the damage taken. Cannonballs are
 * checked for damage, explosion and broken or flung blocks; grapeshot and canister for pellet
 * counts and the damage of each hit.
 */
package com.ralvolor.napoleonarmory.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvolor.napoleonarmory.item.ModItems;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1927;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CannonShotTest extends CannonScene {
    /** Loads a cannon at x with the shot and fires it along +z; the entities it spawned. */
    private List<class_1297> shoot(CannonTier tier, class_1935 shot, double x) {
        CannonEntity cannon = cannon(tier, x, 0);
        class_3222 gunner = player(x + 3, 0, 1);
        drill(cannon, gunner, shot);
        return fire(cannon, gunner);
    }

    private class_3222 target(double x, double z) {
        class_3222 target = player(x, 0, z);
        // At 1000 health a 30-point hit does not kill the target, so lost reads the whole amount.
        target.setMaxHealth(1000);
        return target;
    }

    private static float lost(class_3222 target) {
        return 1000 - target.getHealth();
    }

    /** The blocks at x 0, y along z from..to: which are still stone. */
    private List<Boolean> stone(int y, int from, int to) {
        return java.util.stream.IntStream.rangeClosed(from, to).mapToObj(z -> world.method_8320(new class_2338(0, y, z)).method_27852(class_2246.STONE)).toList();
    }

    @Test
    void cannonballHitsForItsTierDamageAndExplodes() {
        class_3222 target = target(0.5, 10);
        shoot(CannonTier.POUNDER_8, ModItems.CANNONBALL, 0.5);
        ticks(5);
        // The 8-pounder ball takes 30 off a target 10 blocks down its line within 5 ticks.
        assertEquals(30, lost(target));
        // orElseThrow fails the test if no explosion was recorded; power 2 is what the 8-pounder
        // ball makes.
        class_1927 explosion = (class_1927) world.effects.stream().filter(e -> e.kind().equals("explosion")).findFirst().orElseThrow().what();
        assertTrue(explosion.entity instanceof CannonballEntity);
        assertEquals(2, explosion.power);
    }

    @Test
    void cannonballBreaksBlocksAlongItsPathAndSplashFallsOffWithDistance() {
        for (int z = 12; z <= 15; z++) set(0, 0, z, class_2246.STONE.method_9564());
        // near is 2 blocks off the line and far 4; outside stands 4 to the side at z 13, and its
        // health is set to 500 so an unchanged 500 proves it took no splash.
        class_3222 near = target(2.5, 10), far = target(-3.5, 10), outside = target(4.5, 13);
        outside.setHealth(500);
        shoot(CannonTier.POUNDER_8, ModItems.CANNONBALL, 0.5);
        ticks(5);
        // The ball breaks z 12 and 13 and stone at z 15 survives; z 14 is not checked.
        assertEquals(List.of(false, false), stone(0, 12, 13));
        assertEquals(List.of(true), stone(0, 15, 15));
        // Exactly one explosion, even though four blocks stand in the path.
        assertEquals(1, count("explosion", null));
        assertTrue(lost(near) > lost(far) && lost(far) > 0, lost(near) + " " + lost(far));
        assertEquals(500, outside.getHealth());
    }

    @Test
    void twelvePounderBallFlingsTheBlocksItStrikes() {
        for (int z = 12; z <= 16; z++) set(0, 1, z, class_2246.STONE.method_9564());
        shoot(CannonTier.POUNDER_12, ModItems.CANNONBALL_12P, 0.5);
        ticks(4);
        // Three blocks of the raised row are gone and the fifth at z 16 stays; z 15 is not
        // checked.
        assertEquals(List.of(false, false, false), stone(1, 12, 14));
        assertEquals(List.of(true), stone(1, 16, 16));
        List<class_1540> flung = world.entities.stream().filter(e -> e instanceof class_1540).map(e -> (class_1540) e).toList();
        assertTrue(flung.size() >= 2);
        // At least two class_1540 entities must exist, each holding stone and with a positive
        // field_1351 from method_18798.
        assertTrue(flung.stream().allMatch(b -> b.getBlockState().method_27852(class_2246.STONE) && b.method_18798().field_1351 > 0));
    }

    /** Fires the shot from each tier: the pellet counts, and the damage each hit on a target in line deals. */
    private void assertPellets(class_1935 shot, Class<?> pellet, int count8, int count12, float damage) {
        class_3222 target = target(0.5, 6);
        // The 8-pounder's pellets are counted among the spawned entities by their class, ignoring
        // anything else that firing spawns.
        assertEquals(count8, shoot(CannonTier.POUNDER_8, shot, 0.5).stream().filter(pellet::isInstance).count());
        ticks(2);
        long hits = count("particle", class_2398.field_11209);
        assertTrue(hits > 0);
        // Each hit leaves one field_11209 particle, so total damage must equal damage times the
        // particle count; 2 grapeshot hits, for example, must cost 30.
        assertEquals(damage * hits, lost(target));
        // The 12-pounder is fired at x 30, away from the first target, and only its pellet count
        // is checked.
        assertEquals(count12, shoot(CannonTier.POUNDER_12, shot, 30).stream().filter(pellet::isInstance).count());
    }

    @Test
    void grapeshotFiresSixOrTenPelletsThatHitForFifteen() {
        // Grapeshot: 6 pellets from the 8-pounder, 10 from the 12-pounder, 15 a hit.
        assertPellets(ModItems.GRAPESHOT, GrapeshotPelletEntity.class, 6, 10, 15);
    }

    @Test
    void canisterFiresFortyOrSixtyPelletsThatHitForFive() {
        // Canister: 40 pellets from the 8-pounder, 60 from the 12-pounder, 5 a hit.
        assertPellets(ModItems.CANISTER_SHOT, CanisterPelletEntity.class, 40, 60, 5);
    }
}
