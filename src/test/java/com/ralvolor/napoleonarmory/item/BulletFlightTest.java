/*
 * Follows musket and pistol bullets through a small world, one server tick at a time. gunner gives
 * a player a gun and one paper cartridge and starts loading; fire waits out the load and cooldown,
 * then every gunner shoots in the same tick. Targets are players with 100 health that log each hit
 * to the shared hits list as damage-source name and amount, and tests compare that list in order.
 * The cases cover headshots, enchanted armour, water, leaves, glass, TNT, field_22422 blocks, the
 * shooter's own safe window and the drop in damage each tick.
 */
package com.ralvolor.napoleonarmory.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvolor.napoleonarmory.Scene;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1541;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2741;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;

/** Job 6: shots fired by players (facing +z from z 0.5, eyes at y 1.62) flying on server ticks. */
class BulletFlightTest extends Scene {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty log
     * shared by all its targets.
     */
    private final List<String> hits = new ArrayList<>();

    /** A survival player at x, 0, 0.5 holding the gun with a cartridge, starting to load it. */
    private class_3222 gunner(double x, class_1792 gun) {
        class_3222 p = player(x, 0, 0.5);
        hold(p, gun);
        p.method_31548().method_7394(new class_1799(ModItems.PAPER_CARTRIDGE));
        // Loading only starts here; it finishes during fire's 150 ticks.
        use(p, class_1268.field_5808);
        return p;
    }

    /** Lets the gunners finish loading and their cooldowns pass, then each fires. */
    private void fire(class_3222... gunners) {
        // 150 ticks cover the musket's 125-tick load plus its 20-tick cooldown, 145 in all.
        ticks(150);
        for (class_3222 p : gunners) use(p, class_1268.field_5808);
    }

    /** A 100-health target whose hits (damage type and amount) are recorded. */
    private class_3222 target(double x, double y, double z) {
        // The override logs each method_5643 call before normal handling, so the log shows what
        // reached the target whatever happens next.
        class_3222 t = new class_3222(world) {
            @Override
            public boolean method_5643(class_1282 source, float amount) {
                hits.add(source.getName() + " " + amount);
                return super.method_5643(source, amount);
            }
        };
        t.setMaxHealth(100);
        t.method_5814(x, y, z);
        world.method_8649(t);
        return t;
    }

    private class_2248 block(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    @Test
    void hitsTheNearestEntityWithPhysicalAndPiercingDamage() {
        class_3222 far = target(0.5, 1, 8.5);
        class_3222 near = target(0.5, 1, 5.5);
        fire(gunner(0.5, ModItems.MUSKET));
        ticks(3);
        // The near target at z 5.5 takes the bullet and the one behind it is untouched; 18 splits
        // 13.5 player and 4.5 indirectMagic, a 75 to 25 split, leaving 100 - 18 = 82.
        assertEquals(List.of("player 13.5", "indirectMagic 4.5"), hits);
        assertEquals(82, near.getHealth(), 1e-4);
        assertEquals(100, far.getHealth());
        // A body hit, so no field_5919 effect, unlike the headshot case.
        assertFalse(near.method_6059(class_1294.field_5919));
    }

    @Test
    void headshotDealsHalfAgainAndBlindsAndSickens() {
        // Standing at y 0 puts the head in the line of eyes at 1.62: 18 × 1.5 = 27, split 20.25
        // and 6.75, leaving 73.
        class_3222 t = target(0.5, 0, 8.5);
        fire(gunner(0.5, ModItems.MUSKET));
        ticks(1);
        assertEquals(List.of("player 20.25", "indirectMagic 6.75"), hits);
        assertEquals(73, t.getHealth(), 1e-4);
        assertTrue(t.method_6059(class_1294.field_5919) && t.method_6059(class_1294.field_5916));
    }

    @Test
    void projectileProtectionCuts3PercentALevelOverAllPiecesUpTo60() {
        class_3222 some = target(0.5, 1, 8.5), lots = target(4.5, 1, 8.5);
        for (int slot = 0; slot < 4; slot++) {
            some.setArmor(slot, armour(slot + 1));
            lots.setArmor(slot, armour(10));
        }
        fire(gunner(0.5, ModItems.MUSKET), gunner(4.5, ModItems.MUSKET));
        ticks(3);
        // Levels 1 to 4 sum to 10, so 10 × 3 % = 30 % is cut: 18 × 0.7 = 12.6 lost.
        assertEquals(100 - 18 * 0.7f, some.getHealth(), 1e-3);
        // Four pieces at level 10 make 40 levels, 120 %, held to the 60 % cap: 18 × 0.4 = 7.2
        // lost.
        assertEquals(100 - 18 * 0.4f, lots.getHealth(), 1e-3);
    }

    private static class_1799 armour(int projectileProtection) {
        class_1799 piece = new class_1799(class_1802.field_8620);
        piece.addEnchantment(class_1893.field_9096, projectileProtection);
        return piece;
    }

    @Test
    void waterSplashesSlowsAndWeakens() {
        set(0, 1, 4, class_2246.WATER.method_9564());
        class_3222 t = target(0.5, 1, 8.5);
        fire(gunner(0.5, ModItems.MUSKET));
        ticks(1);
        // After the first tick the bullet has only reached the water at z 4, shown by the splash
        // sound and particles.
        assertEquals(100, t.getHealth());
        assertEquals(1, count("sound", class_3417.field_14737));
        assertTrue(count("particle", class_2398.field_11202) > 0);
        ticks(1);
        // One tick later it reaches the target, 20 % weaker from the water and 2 % from one tick
        // of falloff: 18 × 0.8 × 0.98 ≈ 14.1.
        assertEquals(100 - 18 * 0.8f * 0.98f, t.getHealth(), 1e-3);
    }

    @Test
    void leavesLetItThroughAndGlassShattersOnTheWay() {
        set(0, 1, 4, class_2246.OAK_LEAVES.method_9564());
        set(4, 1, 3, class_2246.field_10033.method_9564());
        set(4, 1, 5, class_2246.WHITE_STAINED_GLASS_PANE.method_9564());
        class_3222 behindLeaves = target(0.5, 1, 8.5), behindGlass = target(4.5, 1, 8.5);
        fire(gunner(0.5, ModItems.MUSKET), gunner(4.5, ModItems.MUSKET));
        ticks(3);
        // Leaves at z 4 stay in place and the bullet still reaches the target behind them.
        assertSame(class_2246.OAK_LEAVES, block(0, 1, 4));
        assertTrue(behindLeaves.getHealth() < 100);
        assertSame(class_2246.AIR, block(4, 1, 3));
        // On the x 4 lane the field_10033 block at z 3 and the pane at z 5 both become air, and
        // that bullet also reaches its target.
        assertSame(class_2246.AIR, block(4, 1, 5));
        assertTrue(behindGlass.getHealth() < 100);
    }

    @Test
    void tntIsLitWithAnEightyTickFuseOwnedByTheShooter() {
        set(0, 1, 5, class_2246.TNT.method_9564());
        class_3222 behind = target(0.5, 1, 8.5);
        class_3222 shooter = gunner(0.5, ModItems.MUSKET);
        fire(shooter);
        ticks(1);
        // The TNT block is gone, replaced by exactly one lit class_1541 entity.
        assertSame(class_2246.AIR, block(0, 1, 5));
        List<class_1541> lit = world.entities.stream().filter(e -> e instanceof class_1541).map(e -> (class_1541) e).toList();
        assertEquals(1, lit.size());
        assertEquals(80, lit.get(0).getFuse());
        assertSame(shooter, lit.get(0).getOwner());
        assertEquals(1, count("sound", class_3417.field_15079));
        ticks(2);
        // The target behind stays at 100 after two more ticks, so the bullet stopped at the TNT.
        assertEquals(100, behind.getHealth());
    }

    @Test
    void targetBlocksArePoweredAndOtherBlocksStopIt() {
        set(0, 1, 4, class_2246.STONE.method_9564());
        set(4, 1, 4, class_2246.field_22422.method_9564());
        set(8, 1, 4, class_2246.field_22422.method_9564());
        class_3222 behindStone = target(0.5, 1, 8.5), behindTarget = target(4.5, 1, 8.5);
        class_3222 centred = gunner(8.5, ModItems.MUSKET);
        // Lowering this gunner by 0.12 brings its eyes from 1.62 to 1.5, the middle of the
        // field_22422 block spanning y 1 to 2.
        centred.method_5814(8.5, -0.12, 0.5);
        fire(gunner(0.5, ModItems.MUSKET), gunner(4.5, ModItems.MUSKET), centred);
        ticks(3);
        assertSame(class_2246.STONE, block(0, 1, 4));
        int offCentre = world.method_8320(new class_2338(4, 1, 4)).get(class_2741.field_12511);
        int central = world.method_8320(new class_2338(8, 1, 4)).get(class_2741.field_12511);
        // The centred hit gives field_12511 at least 12; the level shot from x 4.5 strikes off
        // centre and gives more than 1 but less than the centred value.
        assertTrue(central >= 12 && offCentre > 1 && offCentre < central, offCentre + " " + central);
        assertEquals(2, count("blockTick", class_2246.field_22422));
        assertEquals(2, world.effects.stream().filter(e -> e.kind().equals("worldEvent") && e.pos().field_1350 == 4.5 && e.pos().field_1352 < 8).count());
        assertEquals(100, behindStone.getHealth());
        // Stone and both field_22422 blocks stop their bullets, so neither target behind is hurt.
        assertEquals(100, behindTarget.getHealth());
    }

    /** In a water channel the bullet slows to reach z 14 at age 5 and z 15 at age 6. */
    @Test
    void theShooterIsSafeForFiveTicksOnly() {
        for (int z = 1; z < 30; z++) set(0, 1, z, class_2246.WATER.method_9564());
        class_3222 shooter = gunner(0.5, ModItems.MUSKET);
        fire(shooter);
        // Moved ahead to z 14.4, the shooter is passed by its own bullet at age 5 and keeps all 20
        // health.
        shooter.method_5814(0.5, 0, 14.4);
        ticks(5);
        assertEquals(20, shooter.getHealth());
        shooter.method_5814(0.5, 0, 15.2);
        ticks(1);
        // At z 15.2 the bullet reaches it at age 6, past the safe window, and hurts it.
        assertTrue(shooter.getHealth() < 20);
    }

    @Test
    void damageFallsOffByTheTickAndAPistolBulletDiesAfterEightTicks() {
        class_3222 near = target(0.5, 1, 8.5), far = target(4.5, 1, 15.5);
        // A stone wall at z 67, x 18 to 42, y -14 to 10, lies in the pistol gunner's line at x
        // 30.5.
        for (int x = 18; x <= 42; x++) for (int y = -14; y <= 10; y++) set(x, y, 67, class_2246.STONE.method_9564());
        fire(gunner(0.5, ModItems.MUSKET), gunner(4.5, ModItems.MUSKET), gunner(30.5, ModItems.PISTOL));
        ticks(12);
        assertEquals(82, near.getHealth(), 1e-4);
        // The far target at z 15.5 is hit a tick later than the near one at 8.5 and takes 18 ×
        // 0.98 instead of the full 18.
        assertEquals(100 - 18 * 0.98f, far.getHealth(), 1e-3);
        // The count of 2 relies on the pistol bullet dying within 8 ticks, before it can reach the
        // wall.
        assertEquals(2, count("worldEvent", 2001));
    }
}
