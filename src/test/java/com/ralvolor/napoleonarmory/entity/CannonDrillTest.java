/*
 * Runs a cannon through its whole drill on the server and checks the messages and items that
 * result. The drill pours gunpowder over time, inserts a ball of the right calibre, rams it with
 * timed ramrod clicks, then fires by click or by the rider's packet. The tests also check what
 * interrupts a pour, which damage hurts the cannon, what breaking it drops, and what its saved
 * data keeps. Each test places fresh cannons and players in the world and times everything in
 * server ticks.
 */
package com.ralvolor.napoleonarmory.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvolor.napoleonarmory.item.ModItems;
import com.ralvolor.napoleonarmory.networking.ModMessages;
import com.ralvolor.napoleonarmory.networking.packet.C2SFireCannonPacket;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_8109;

import org.junit.jupiter.api.Test;

class CannonDrillTest extends CannonScene {
    private final class_8109 sources = world.method_48963();
    /**
     * An explosion damage source with no entity behind it, used wherever only the amount of damage
     * matters.
     */
    private final class_1282 blast = sources.explosion(null, null);

    @Test
    void drillLoadsItAndFlintAndSteelFiresIt() {
        CannonEntity cannon = cannon(CannonTier.POUNDER_8, 0, 0);
        class_3222 player = player(3, 0, 1);
        class_1799 powder = hold(player, class_1802.field_8054);
        powder.setCount(2);
        cannon.method_5688(player, MAIN);
        // An 8-pounder pour takes 60 ticks, so 30 ticks reports 30 / 60 = 50%.
        ticks(30);
        assertEquals("Gunpowder filling: 50%", lastMessage(player));
        ticks(29);
        assertEquals(2, powder.getCount());
        // The powder count drops from 2 to 1 only on tick 60, so the gunpowder is taken when the
        // pour completes, not when it starts.
        ticks(1);
        assertEquals("Gunpowder is filled!", lastMessage(player));
        assertEquals(1, powder.getCount());

        class_1799 ball = hold(player, ModItems.CANNONBALL);
        // Unlike the gunpowder, the ball leaves the hand as soon as it is inserted, and the next
        // step is ramming.
        cannon.method_5688(player, MAIN);
        assertEquals("Ram the charge with ramrod", lastMessage(player));
        assertTrue(ball.method_7960());
        ticks(10);
        // An 8-pounder needs 6 ramrod strokes, spaced 4 ticks apart here, after a 10-tick wait
        // following insertion.
        for (int i = 0; i < 6; i++) {
            click(cannon, player, ModItems.RAMROD);
            ticks(4);
        }
        assertEquals("Loaded", lastMessage(player));

        // Firing empties the cannon: the first shot launches one cannonball, and the second
        // launches nothing.
        List<?> shot = fire(cannon, player);
        assertEquals(1, shot.size());
        assertTrue(shot.get(0) instanceof CannonballEntity);
        assertEquals(List.of(), fire(cannon, player));
    }

    @Test
    void pourIsInterruptedWhenThePourerLeavesOrLetsGo() {
        CannonEntity cannon = cannon(CannonTier.POUNDER_8, 0, 0);
        class_3222 player = player(3, 0, 1);
        click(cannon, player, class_1802.field_8054);
        ticks(10);
        // Stepping 3 blocks further away interrupts the pour within one tick.
        player.method_5814(6, 0, 1);
        ticks(1);
        assertEquals("Gunpowder filling is interrupted!", lastMessage(player));
        // Coming back does not resume the pour. After another 60 ticks the message is unchanged,
        // meaning the pour did not finish.
        player.method_5814(3, 0, 1);
        ticks(60);
        assertEquals("Gunpowder filling is interrupted!", lastMessage(player));

        click(cannon, player, class_1802.field_8054);
        ticks(10);
        player.setStackInHand(MAIN, class_1799.field_8037);
        ticks(1);
        assertEquals("Gunpowder filling is interrupted!", lastMessage(player));
        // A fresh single gunpowder is still 1 after 60 ticks, so an interrupted pour takes no
        // gunpowder and does not restart on its own.
        class_1799 powder = hold(player, class_1802.field_8054);
        ticks(60);
        assertEquals(1, powder.getCount());
    }

    @Test
    void onePlayerPoursOneCannonAtATime() {
        CannonEntity first = cannon(CannonTier.POUNDER_8, 0, 0), second = cannon(CannonTier.POUNDER_8, 4, 0);
        class_3222 player = player(2, 0, 1);
        class_1799 powder = hold(player, class_1802.field_8054);
        powder.setCount(2);
        first.method_5688(player, MAIN);
        ticks(1);
        // A player pouring into one cannon is refused at a second cannon.
        second.method_5688(player, MAIN);
        assertEquals("You are already loading another cannon!", lastMessage(player));
        // After 70 ticks only the first pour has finished, so exactly one of the two gunpowder is
        // used.
        ticks(70);
        assertEquals(1, powder.getCount());
    }

    @Test
    void twelvePounderPoursLongerTakesOnlyItsCalibreAndEightHitsFromTheFront() {
        CannonEntity cannon = cannon(CannonTier.POUNDER_12, 0, 0);
        class_3222 player = player(3, 0, 1);
        click(cannon, player, class_1802.field_8054);
        // A 12-pounder pour takes 100 ticks, so after 99 ticks it reports 99 / 100 = 99%.
        ticks(99);
        assertEquals("Gunpowder filling: 99%", lastMessage(player));
        ticks(1);
        assertEquals("Gunpowder is filled!", lastMessage(player));

        class_1799 small = hold(player, ModItems.CANNONBALL);
        cannon.method_5688(player, MAIN);
        // The wrong-calibre ball is refused and left in the hand, so its count stays 1.
        assertTrue(lastMessage(player).startsWith("Wrong caliber!"));
        assertEquals(1, small.getCount());
        click(cannon, player, ModItems.CANNONBALL_12P);
        // A ramrod click straight after the ball goes in still leaves the ramming prompt, before
        // the 10-tick wait below.
        click(cannon, player, ModItems.RAMROD);
        assertEquals("Ram the charge with ramrod", lastMessage(player));
        ticks(10);

        // At z -1 the player is on the other side of the cannon from the z 1 spot used to ram, and
        // ramming from there is refused.
        player.method_5814(3, 0, -1);
        click(cannon, player, ModItems.RAMROD);
        assertEquals("Stand in front of the barrel to ram the charge!", lastMessage(player));
        player.method_5814(3, 0, 1);
        // Two clicks in the same tick count as one stroke, so seven rounds fill 7 of the 8 cells,
        // and the eighth stroke loads it. A 12-pounder needs 8 strokes where the 8-pounder needed
        // 6.
        for (int i = 0; i < 7; i++) {
            click(cannon, player, ModItems.RAMROD);
            click(cannon, player, ModItems.RAMROD);
            ticks(4);
        }
        assertEquals("Ramming: [■■■■■■■□]", lastMessage(player));
        click(cannon, player, ModItems.RAMROD);
        assertEquals("Loaded", lastMessage(player));
    }

    @Test
    void riderFiresByPacketOnlyWhenFullyLoaded() {
        CannonEntity cannon = cannon(CannonTier.POUNDER_8, 0, 0);
        class_3222 player = player(3, 0, 1);
        drill(cannon, player, ModItems.GRAPESHOT);
        // An empty-hand click puts the player on the cannon, which the fire packet needs before it
        // will act.
        click(cannon, player, null);
        class_1799 flint = hold(player, class_1802.field_8884);
        ModMessages.sendToServer(new C2SFireCannonPacket());
        // Each packet is handled before the next line runs. An 8-pounder's grapeshot gives 6
        // pellets, and the flint item takes 1 point of damage.
        assertEquals(6, world.entities.stream().filter(e -> e instanceof GrapeshotPelletEntity).count());
        assertEquals(1, flint.getDamage());
        ModMessages.sendToServer(new C2SFireCannonPacket());
        assertEquals("Cannon is not fully loaded!", lastMessage(player));
    }

    @Test
    void onlyExplosionsAndPickaxesHurtIt() {
        CannonEntity cannon = cannon(CannonTier.POUNDER_8, 0, 0);
        class_3222 player = player(3, 0, 1);
        // Neither a bare-handed hit nor the two-player damage source hurts the cannon, even at 100
        // damage.
        assertFalse(cannon.method_5643(sources.method_48802(player), 100));
        assertFalse(cannon.method_5643(sources.method_48811(player, player), 100));
        hold(player, class_1802.IRON_PICKAXE);
        // Holding a pickaxe makes the player's hit count. The 10 from the pickaxe plus the 64 from
        // the blast leaves the cannon standing, and one more point, 75 in all, removes it, the
        // same amount a single blast takes in the next test.
        assertTrue(cannon.method_5643(sources.method_48802(player), 10));
        cannon.method_5643(blast, 64);
        assertFalse(cannon.method_31481());
        cannon.method_5643(blast, 1);
        assertTrue(cannon.method_31481());
    }

    @Test
    void breakingDropsWhatItHeldButCreativeRemovesItBare() {
        class_3222 player = player(3, 0, 1);
        CannonEntity cannon = cannon(CannonTier.POUNDER_8, 0, 0);
        // An empty cannon drops nothing, a poured one drops its gunpowder, and a fully drilled one
        // drops both the gunpowder and the loaded shot.
        cannon.method_5643(blast, 75);
        assertEquals(List.of(), drops());
        cannon = cannon(CannonTier.POUNDER_8, 0, 0);
        click(cannon, player, class_1802.field_8054);
        ticks(60);
        cannon.method_5643(blast, 75);
        assertEquals(List.of(class_1802.field_8054), drops());
        cannon = cannon(CannonTier.POUNDER_8, 0, 0);
        drill(cannon, player, ModItems.CANISTER_SHOT);
        cannon.method_5643(blast, 75);
        assertEquals(List.of(class_1802.field_8054, ModItems.CANISTER_SHOT), drops());

        cannon = cannon(CannonTier.POUNDER_8, 0, 0);
        drill(cannon, player, ModItems.CANISTER_SHOT);
        // With this ability flag set, a hit of only 1 removes the cannon at once, and its load is
        // not dropped.
        player.method_31549().field_7477 = true;
        cannon.method_5643(sources.method_48802(player), 1);
        assertTrue(cannon.method_31481());
        assertEquals(List.of(), drops());
    }

    @Test
    void saveKeepsLoadStateTierHealthAndAmmo() {
        CannonEntity cannon = cannon(CannonTier.POUNDER_12, 0, 0);
        class_3222 player = player(3, 0, 1);
        drill(cannon, player, ModItems.GRAPESHOT);
        // The 12-pounder has taken 40 damage before saving, so the loaded copy should have 60
        // health left.
        cannon.method_5643(blast, 40);
        class_2487 saved = cannon.method_5647(new class_2487());
        cannon.method_31472();

        CannonEntity loaded = ModEntities.CANNON.method_5883(world);
        loaded.readNbt(saved);
        world.method_8649(loaded);
        // The saved state keeps the tier and the grapeshot, so the loaded copy fires 12-pounder
        // grapeshot: 10 pellets, against 6 for an 8-pounder.
        assertEquals(10, fire(loaded, player).stream().filter(e -> e instanceof GrapeshotPelletEntity).count());
        // 59 more damage leaves 1 of the remaining 60 health, and the next point removes the
        // cannon, so the saved health carried over.
        loaded.method_5643(blast, 59);
        assertFalse(loaded.method_31481());
        loaded.method_5643(blast, 1);
        assertTrue(loaded.method_31481());
    }
}
