/*
 * Drives a musket's load and fire through a player on the server. Holding use loads over 125 ticks
 * with sounds, takes a paper cartridge and marks the gun charged; after a cooldown a second use
 * fires, wears the gun and starts another cooldown. gunner puts the gun in the main hand and any
 * cartridges in slot 1, and lastTooltipLine reads the tooltip line that shows the loaded state.
 * Further cases cover creative loads, refusals, firing under water, rain misfires and how Quick
 * Charge levels shorten each gun's load.
 */
package com.ralvolor.napoleonarmory.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvolor.napoleonarmory.Scene;
import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.entity.ModEntities;
import com.ralvolor.napoleonarmory.sound.ModSounds;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;

class MusketTest extends Scene {
    private static final class_1268 MAIN = class_1268.field_5808;

    private class_3222 gunner(class_1792 gun, int cartridges) {
        class_3222 p = player(0, 0, 0);
        hold(p, gun);
        // With zero, slot 1 stays empty, which the no-cartridge refusal and assertLoad's creative
        // loads use.
        if (cartridges > 0) p.method_31548().setStack(1, new class_1799(ModItems.PAPER_CARTRIDGE, cartridges));
        return p;
    }

    private String lastTooltipLine(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        stack.method_7909().method_7851(stack, world, lines, class_1836.BASIC);
        // The loaded state is expected on the last line, so a line added after it would break
        // these checks.
        return lines.get(lines.size() - 1).getString();
    }

    /** Job 5: a 125-tick load with its sounds, a cartridge and a cooldown; then a shot that hits for 18. */
    @Test
    void loadsThenFiresAShot() {
        class_3222 p = gunner(ModItems.MUSKET, 2);
        class_1799 gun = p.method_6047();
        class_3222 target = player(0, 0.5, 5);
        assertEquals("\u00a78[ Unloaded ]", lastTooltipLine(gun));

        use(p, MAIN);
        List<Integer> soundsAt = new ArrayList<>();
        // Ticks one at a time while use continues, noting each tick index at which the sound count
        // rose.
        for (int i = 0; p.method_6115(); i++) {
            long before = count("sound", null);
            ticks(1);
            if (count("sound", null) > before) soundsAt.add(i);
        }
        // Sounds at ticks 13, 35, 62 and 124 of 125, about 10 %, 28 % and 50 % through and at the
        // finish.
        assertEquals(List.of(13, 35, 62, 124), soundsAt);
        assertTrue(charged(gun));
        assertEquals("\u00a72[ Loaded ]", lastTooltipLine(gun));
        assertEquals(1, p.method_31548().method_5438(1).getCount());
        ticks(18); // the finishing tick counts toward the 20
        // 18 ticks plus the finishing tick make 19 of the 20-tick cooldown, so use still fails
        // here and works one tick later.
        assertEquals(class_1269.FAIL, use(p, MAIN).getResult());
        ticks(1);

        use(p, MAIN);
        assertFalse(charged(gun));
        assertEquals(1, gun.getDamage());
        assertEquals(1, count("sound", ModSounds.MUSKET_FIRE));
        ticks(1);
        // The 20-health target takes 18 and is left at 2.
        assertEquals(2, target.getHealth(), 1e-4);
        ticks(13);
        // The cooldown after firing lasts 15 ticks: still active after the firing tick plus 13,
        // gone one tick later.
        assertTrue(p.method_7357().isCoolingDown(ModItems.MUSKET));
        ticks(1);
        assertFalse(p.method_7357().isCoolingDown(ModItems.MUSKET));
    }

    /** In creative the load takes no cartridge. */
    @Test
    void creativeLoadKeepsCartridge() {
        class_3222 p = gunner(ModItems.MUSKET, 1);
        // In creative the load completes while slot 1 keeps its one cartridge.
        p.method_31549().field_7477 = true;
        load(p, MAIN);
        assertTrue(charged(p.method_6047()));
        assertEquals(1, p.method_31548().method_5438(1).getCount());
    }

    /** Use is refused from the off hand, when downed, riding with a heavy gun and without cartridge. */
    @Test
    void refusals() {
        class_3222 offHand = gunner(ModItems.MUSKET, 1);
        offHand.setStackInHand(class_1268.field_5810, offHand.method_6047());
        offHand.setStackInHand(MAIN, class_1799.field_8037);
        // Use from the off hand is refused even though the gun is held there.
        assertEquals(class_1269.FAIL, use(offHand, class_1268.field_5810).getResult());

        class_3222 downed = gunner(ModItems.MUSKET, 1);
        // field_5909 at amplifier 250 is enough for the musket to refuse.
        downed.method_6092(new class_1293(class_1294.field_5909, 100, 250));
        assertEquals(class_1269.FAIL, use(downed, MAIN).getResult());

        class_3222 rider = gunner(ModItems.MUSKET, 1);
        CannonEntity horse = new CannonEntity(ModEntities.CANNON, world);
        horse.method_5814(3, 0, -3);
        world.method_8649(horse);
        // Riding a cannon is enough for the heavy-gun refusal and its chat message.
        rider.method_5804(horse);
        assertEquals(class_1269.FAIL, use(rider, MAIN).getResult());
        assertEquals("Gun is too heavy!", lastMessage(rider));

        assertEquals(class_1269.FAIL, use(gunner(ModItems.MUSKET, 0), MAIN).getResult());
        // No refused player may be left partway through a use.
        for (class_3222 p : List.of(offHand, downed, rider)) assertFalse(p.method_6115());
    }

    /** Under water the shot only fizzles: no bullet, no wear, but the musket is unloaded. */
    @Test
    void firingUnderWaterFizzles() {
        class_3222 p = gunner(ModItems.MUSKET, 1);
        class_3222 target = player(0, 0.5, 5);
        load(p, MAIN);
        set(0, 0, 0, class_2246.WATER.method_9564());
        use(p, MAIN);
        ticks(5);
        assertEquals(20, target.getHealth());
        assertEquals(0, p.method_6047().getDamage());
        assertFalse(charged(p.method_6047()));
        // The target keeps its 20 and the gun takes no wear, yet the charge is cleared and
        // field_15102 plays once.
        assertEquals(1, count("sound", class_3417.field_15102));
    }

    /** A misfire in the rain wears the gun and gives the cartridge back, dropped when the inventory is full. */
    @Test
    void rainMisfireRefundsCartridge() {
        class_3222 p = gunner(ModItems.MUSKET, 1);
        class_3222 target = player(0, 0.5, 5);
        load(p, MAIN);
        // Filling slots 1 to 35 with 64 of field_8620 leaves no room for the refunded cartridge,
        // so it must drop as a class_1542 entity.
        for (int slot = 1; slot < 36; slot++) p.method_31548().setStack(slot, new class_1799(class_1802.field_8620, 64));
        world.setRaining(true);
        world.setSeed(4096); // first roll 0.098 < 0.15
        use(p, MAIN);
        ticks(5);
        assertEquals(20, target.getHealth());
        assertEquals(1, p.method_6047().getDamage());
        assertEquals("Misfire! The gunpowder has become damp.", lastMessage(p));
        assertTrue(world.entities.stream().anyMatch(e -> e instanceof class_1542 item && item.getStack().method_31574(ModItems.PAPER_CARTRIDGE)));
    }

    /** Quick Charge shortens each gun's load by its own step, never below one tick. */
    @Test
    void quickChargeShortensLoads() {
        // Loads are 125 ticks for the musket and elite musket, 80 for the cavalry musket and 100
        // for the blunderbuss: level 3 takes 21 off the musket and elite musket (7 a level) and 15
        // off the cavalry musket (5 a level).
        assertLoad(ModItems.MUSKET, 3, 104);
        assertLoad(ModItems.CAVALRY_MUSKET, 3, 65);
        assertLoad(ModItems.ELITE_MUSKET, 3, 104);
        // Level 2 takes 40 off the blunderbuss's 100, 20 a level.
        assertLoad(ModItems.BLUNDERBUSS, 2, 60);
        // At level 20 every gun's load would fall below zero, so each is held at 1 tick.
        for (class_1792 gun : List.of(ModItems.MUSKET, ModItems.CAVALRY_MUSKET, ModItems.ELITE_MUSKET, ModItems.BLUNDERBUSS)) assertLoad(gun, 20, 1);
    }

    private void assertLoad(class_1792 gun, int level, int ticks) {
        class_3222 p = gunner(gun, 0);
        // Creative lets the load start with no cartridge.
        p.method_31549().field_7477 = true;
        p.method_6047().addEnchantment(class_1893.field_9098, level);
        use(p, MAIN);
        // Read right as use starts, the time left is the whole load length.
        assertEquals(ticks, p.getItemUseTimeLeft(), gun + " at level " + level);
    }
}
