package com.ralvolor.napoleonarmory.entity;

import com.ralvolor.napoleonarmory.Scene;
import com.ralvolor.napoleonarmory.item.ModItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2246;

/** A stone floor at y -1 (x -8..68, z -8..24) for cannons, and the loading drill as a player runs it. */
abstract class CannonScene extends Scene {
    static final class_1268 MAIN = class_1268.field_5808;

    CannonScene() {
        for (int x = -8; x <= 68; x++) for (int z = -8; z <= 24; z++) set(x, -1, z, class_2246.STONE.method_9564());
    }

    CannonEntity cannon(CannonTier tier, double x, double z) {
        CannonEntity cannon = ModEntities.CANNON.method_5883(world);
        cannon.setTier(tier);
        cannon.method_5814(x, 0, z);
        world.method_8649(cannon);
        return cannon;
    }

    /** The player clicks the cannon holding item (null: an empty hand). */
    void click(CannonEntity cannon, class_1657 player, class_1935 item) {
        if (item == null) player.setStackInHand(MAIN, class_1799.field_8037);
        else hold(player, item);
        cannon.method_5688(player, MAIN);
    }

    /** Pours, places the shot and rams (the player in front), each step's wait ticked off. */
    void drill(CannonEntity cannon, class_1657 player, class_1935 shot) {
        click(cannon, player, class_1802.field_8054);
        ticks(cannon.getTier() == CannonTier.POUNDER_12 ? 100 : 60);
        click(cannon, player, shot);
        ticks(10);
        for (int i = 0; i < 8; i++) {
            click(cannon, player, ModItems.RAMROD);
            ticks(4);
        }
    }

    /** The entities that firing with flint and steel spawns. */
    List<class_1297> fire(CannonEntity cannon, class_1657 player) {
        int before = world.entities.size();
        click(cannon, player, class_1802.field_8884);
        return List.copyOf(world.entities.subList(before, world.entities.size()));
    }

    static double[] at(class_1297 entity) {
        return new double[]{entity.method_23317(), entity.method_23318(), entity.method_23321()};
    }

    /** The items dropped so far, taken out of the world. */
    List<class_1792> drops() {
        List<class_1792> items = world.entities.stream().filter(e -> e instanceof class_1542)
                .map(e -> ((class_1542) e).getStack().method_7909()).toList();
        world.entities.removeIf(e -> e instanceof class_1542);
        return items;
    }
}
