/*
 * Covers a cannon with a rider. An empty-hand click seats the player, and each tick the cannon
 * turns its method_36454 and method_36455 angles toward the rider's at a rate set by its tier. It
 * also checks creak sounds, where the rider sits and gets off, and driving through
 * C2SDriveCannonPacket, whose last accepted input keeps moving the cannon along z. Each test gets
 * its cannon from ridden, which leaves the rider's angles set for the ticks that follow.
 */
package com.ralvolor.napoleonarmory.entity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvolor.napoleonarmory.networking.ModMessages;
import com.ralvolor.napoleonarmory.networking.packet.C2SDriveCannonPacket;
import com.ralvolor.napoleonarmory.sound.ModSounds;

import net.minecraft.class_2246;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CannonRidingTest extends CannonScene {
    /**
     * The rider stands 3 blocks to the side and 1 ahead and clicks with an empty hand; assertSame
     * stops the test at once if that did not mount.
     */
    private CannonEntity ridden(CannonTier tier, double x, float yaw, float pitch) {
        CannonEntity cannon = cannon(tier, x, 0);
        class_3222 rider = player(x + 3, 0, 1);
        click(cannon, rider, null);
        assertSame(cannon, rider.method_5854());
        rider.method_36456(yaw);
        rider.method_36457(pitch);
        return cannon;
    }

    private static void drive(float input) {
        ModMessages.sendToServer(new C2SDriveCannonPacket(input));
    }

    private long creaks() {
        return count("sound", ModSounds.CANNON_CREAK_1) + count("sound", ModSounds.CANNON_CREAK_2);
    }

    @Test
    void emptyHandMountsItAndItTurnsTowardTheRiderAtItsTierSpeed() {
        CannonEntity light = ridden(CannonTier.POUNDER_8, 0, 90, -40), heavy = ridden(CannonTier.POUNDER_12, 30, 90, -40);
        ticks(10);
        // From 0 and 0, ten ticks turn the 8-pounder by 7 and -4 and the 12-pounder by half that,
        // 3.5 and -2, so the heavier tier turns at half the rate.
        assertArrayEquals(new float[]{7, -4, 3.5f, -2}, new float[]{light.method_36454(), light.method_36455(), heavy.method_36454(), heavy.method_36455()}, 1e-4f);
        ticks(90);
        // At 0.4 a tick the 8-pounder would reach the rider's -40 well within 100 ticks, so
        // stopping at -17, and the 12-pounder at -15, shows each tier has its own pitch limit.
        assertEquals(-17, light.method_36455(), 1e-4);
        assertEquals(-15, heavy.method_36455(), 1e-4);
    }

    @Test
    void creaksOnlyWhileThePitchChanges() {
        CannonEntity cannon = ridden(CannonTier.POUNDER_8, 0, 90, -10);
        ticks(1);
        assertEquals(1, creaks());
        ticks(30);
        long settled = creaks();
        ticks(30);
        // Yaw is still moving toward 90 here, yet no creak is added, so creaks follow pitch
        // changes only.
        assertTrue(cannon.method_36454() < 90);
        assertEquals(settled, creaks());
    }

    @Test
    void riderSitsAndGetsOffBehindIt() {
        CannonEntity cannon = ridden(CannonTier.POUNDER_8, 0, 90, 0);
        cannon.method_36456(90);
        ticks(1);
        class_3222 rider = (class_3222) cannon.getPassengers().get(0);
        // With the cannon turned to 90, the seat lies 1.5 along x from the cannon at the origin.
        assertArrayEquals(new double[]{1.5, 0, 0}, at(rider), 1e-9);
        rider.stopRiding();
        // Getting off leaves the rider at the seat's spot, raised by 0.1.
        assertArrayEquals(new double[]{1.5, 0.1, 0}, at(rider), 1e-9);
    }

    @Test
    void drivePacketRollsItForwardAndBack() {
        CannonEntity cannon = ridden(CannonTier.POUNDER_8, 0, 0, 0);
        drive(1);
        ticks(10);
        // One packet is enough: its input stays in force across the ten ticks, moving the cannon
        // to z 0.5.
        assertEquals(0.5, cannon.method_23321(), 1e-6);
        drive(-1);
        ticks(10);
        // Ten ticks of -1 bring it back only to 0.3, not to the start.
        assertEquals(0.3, cannon.method_23321(), 1e-6);
    }

    @Test
    void drivePacketDropsInputOutsideMinusOneToOneAndNaN() {
        CannonEntity cannon = ridden(CannonTier.POUNDER_8, 0, 0, 0);
        drive(1);
        drive(Float.NaN);
        drive(-5);
        ticks(10);
        // NaN and -5 are dropped, so the earlier 1 still applies and the result matches the plain
        // forward run.
        assertEquals(0.5, cannon.method_23321(), 1e-6);
        drive(-1);
        drive(5);
        ticks(10);
        assertEquals(0.3, cannon.method_23321(), 1e-6);
    }

    @Test
    void hopsOverAWallItIsDrivenInto() {
        set(0, 0, 2, class_2246.STONE.method_9564());
        set(0, 1, 2, class_2246.STONE.method_9564());
        CannonEntity cannon = ridden(CannonTier.POUNDER_8, 0, 0, 0);
        drive(1);
        ticks(100);
        // The two-high stone at z 2 stands in the cannon's path; passing z 3 within 100 ticks
        // shows it got over.
        assertTrue(cannon.method_23321() > 3, "z " + cannon.method_23321());
    }
}
