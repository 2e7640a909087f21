/*
 * Checks that using a cannon item on a block spawns a cannon of that item's tier beside the
 * clicked face. The place helper runs the held item's use on block 5,0,5 and takes the world's
 * newest entity as its result, so it must run right after the item is put in hand and before
 * anything else spawns.
 */
package com.ralvolor.napoleonarmory.entity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvolor.napoleonarmory.item.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

class CannonItemTest extends CannonScene {
    private CannonEntity place(class_3222 player, class_2350 face) {
        class_1799 stack = player.method_6047();
        stack.method_7909().method_7884(new class_1838(player, MAIN, new class_3965(false, new class_243(5.5, 1, 5.5), face, new class_2338(5, 0, 5))));
        return (CannonEntity) world.entities.get(world.entities.size() - 1);
    }

    @Test
    void placesCannonOfItsTierBesideTheClickedFace() {
        class_3222 player = player(0, 0, 0);
        player.method_36456(45);
        class_1799 light = hold(player, ModItems.CANNON_8_POUNDER);
        CannonEntity cannon = place(player, class_2350.UP);
        assertEquals(CannonTier.POUNDER_8, cannon.getTier());
        // Clicking the top face puts the cannon on the hit point, one block up at y 1.
        assertArrayEquals(new double[]{5.5, 1, 5.5}, at(cannon));
        assertEquals(45, cannon.method_36454());
        assertEquals(0, light.getCount());

        // With this ability flag set, the second placement leaves the held count at 1 instead of
        // using it up.
        player.method_31549().field_7477 = true;
        class_1799 heavy = hold(player, ModItems.CANNON_12_POUNDER);
        cannon = place(player, class_2350.NORTH);
        assertEquals(CannonTier.POUNDER_12, cannon.getTier());
        assertArrayEquals(new double[]{5.5, 0, 4.5}, at(cannon));
        assertEquals(1, heavy.getCount());
    }
}
