package com.ralvolor.napoleonarmory.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvolor.napoleonarmory.Scene;
import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.entity.ModEntities;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class GunVariantsTest extends Scene {
    private static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;

    /** A player that records each hit (damage type and amount) and may carry another mod's isDowned flag. */
    private static class Dummy extends class_3222 {
        final List<String> hits = new ArrayList<>();
        boolean downed;

        Dummy(class_3218 world) {
            super(world);
        }

        @Override
        public boolean method_5643(class_1282 source, float amount) {
            hits.add(String.format("%s %.2f", source.getName(), amount));
            return super.method_5643(source, amount);
        }

        @Override
        protected void method_5652(class_2487 nbt) {
            super.method_5652(nbt);
            if (downed) nbt.method_10556("isDowned", true);
        }
    }

    private class_3222 gunner(class_1792 gun, class_1792 ammo) {
        class_3222 p = player(0, 0, 0);
        hold(p, gun);
        p.method_31548().setStack(1, new class_1799(ammo, 4));
        return p;
    }

    /** A target standing in the line of fire, raised so a level shot strikes its body, not its head. */
    private Dummy target(double y, double z) {
        Dummy t = new Dummy(world);
        t.method_5814(0, y, z);
        t.setMaxHealth(100);
        world.method_8649(t);
        return t;
    }

    private void mount(class_1657 p) {
        CannonEntity cannon = new CannonEntity(ModEntities.CANNON, world);
        cannon.method_5814(3, 0, -3);
        world.method_8649(cannon);
        assertTrue(p.method_5804(cannon));
    }

    /** Holds use until loading ends; the elapsed ticks at which a load sound played. */
    private List<Integer> loadSounds(class_1657 p, class_1268 hand) {
        use(p, hand);
        List<Integer> at = new ArrayList<>();
        for (int i = 0; p.method_6115(); i++) {
            int before = world.effects.size();
            ticks(1);
            if (world.effects.subList(before, world.effects.size()).stream().anyMatch(e -> e.what().toString().contains("_load_"))) at.add(i);
        }
        ticks(25);
        return at;
    }

    private List<String> fire(class_1657 p, class_1268 hand, Dummy target) {
        use(p, hand);
        ticks(1);
        return target.hits;
    }

    /** Job 7: Brown Bess hits for 21, 30 % of it piercing, and kicks the shooter's aim on the server. */
    @Test
    void brownBess() {
        class_3222 p = gunner(ModItems.BROWN_BESS, ModItems.PAPER_CARTRIDGE);
        Dummy t = target(0.5, 5);
        load(p, MAIN);
        use(p, MAIN);
        assertTrue(p.method_36455() <= -4 && p.method_36455() >= -6, "pitch " + p.method_36455());
        assertTrue(p.method_36454() != 0 && Math.abs(p.method_36454()) <= 1.5, "yaw " + p.method_36454());
        ticks(1);
        assertEquals(List.of("player 14.70", "indirectMagic 6.30"), t.hits);
    }

    /** Job 8: cavalry musket loads in 80 ticks (sounds at 5/33/95 %), fires from the saddle for 12. */
    @Test
    void cavalryMusket() {
        class_3222 p = gunner(ModItems.CAVALRY_MUSKET, ModItems.PAPER_CARTRIDGE);
        Dummy t = target(0.5, 5);
        assertEquals(List.of(4, 26, 76, 79), loadSounds(p, MAIN));
        mount(p);
        assertEquals(List.of("player 9.60", "indirectMagic 2.40"), fire(p, MAIN, t));
    }

    /** Job 9: elite musket's sounds at 27/45/86 % of 125 ticks, a hit for 19.5, 40 % piercing. */
    @Test
    void eliteMusket() {
        class_3222 p = gunner(ModItems.ELITE_MUSKET, ModItems.PAPER_CARTRIDGE);
        Dummy t = target(0.5, 5);
        assertEquals(List.of(33, 56, 107, 124), loadSounds(p, MAIN));
        assertEquals(List.of("player 11.70", "indirectMagic 7.80"), fire(p, MAIN, t));
    }

    /** Job 10: pistol loads in 60 ticks from the off hand while riding, hits for 11, cools 10; downed by jump boost. */
    @Test
    void pistol() {
        class_3222 p = gunner(ModItems.PISTOL, ModItems.PAPER_CARTRIDGE);
        p.setStackInHand(OFF, p.method_6047());
        p.setStackInHand(MAIN, class_1799.field_8037);
        mount(p);
        assertEquals(List.of(9, 30, 45, 59), loadSounds(p, OFF));
        p.stopRiding();
        p.method_5814(0, 0, 0);
        Dummy t = target(0.5, 2);
        assertEquals(List.of("player 9.35", "indirectMagic 1.65"), fire(p, OFF, t));
        ticks(8);
        assertTrue(p.method_7357().isCoolingDown(ModItems.PISTOL));
        ticks(1);
        assertFalse(p.method_7357().isCoolingDown(ModItems.PISTOL));

        class_3222 downed = gunner(ModItems.PISTOL, ModItems.PAPER_CARTRIDGE);
        downed.method_6092(new class_1293(class_1294.field_5913, 100, 250));
        assertEquals(class_1269.FAIL, use(downed, MAIN).getResult());
    }

    /** The pistol's bullet lives 8 ticks: a wall it reaches on tick 8 is struck, one it would reach on tick 9 is not. */
    @Test
    void pistolBulletLivesEightTicks() {
        class_3222 p = gunner(ModItems.PISTOL, ModItems.PAPER_CARTRIDGE);
        assertEquals(List.of(true, false), List.of(wallStruck(p, 60), wallStruck(p, 68)));
    }

    private boolean wallStruck(class_3222 p, int z) {
        world.effects.clear();
        wall(z, class_2246.STONE.method_9564());
        load(p, MAIN);
        use(p, MAIN);
        ticks(12);
        wall(z, class_2246.AIR.method_9564());
        return world.effects.stream().anyMatch(e -> e.kind().equals("worldEvent") && e.pos().field_1350 > 50);
    }

    private void wall(int z, class_2680 state) {
        for (int x = -13; x <= 13; x++) for (int y = -14; y <= 12; y++) set(x, y, z, state);
    }

    /** Job 12: blunderbuss loads only on tromblone cartridges (100 ticks) and fires 8 pellets of 3.5 for 2 wear. */
    @Test
    void blunderbuss() {
        class_3222 p = gunner(ModItems.BLUNDERBUSS, ModItems.PAPER_CARTRIDGE);
        assertEquals(class_1269.FAIL, use(p, MAIN).getResult());
        p.method_31548().setStack(2, new class_1799(ModItems.TROMBLONE_PAPER_CARTRIDGE));
        use(p, MAIN);
        assertEquals(100, p.getItemUseTimeLeft());
        ticks(125);
        assertTrue(p.method_31548().method_5438(2).method_7960());
        assertEquals(4, p.method_31548().method_5438(1).getCount());
        Dummy t = target(0.8, 1);
        List<String> pellets = new ArrayList<>(Collections.nCopies(8, "player 3.15"));
        pellets.addAll(Collections.nCopies(8, "indirectMagic 0.35"));
        List<String> hits = new ArrayList<>(fire(p, MAIN, t));
        Collections.sort(hits, Collections.reverseOrder());
        assertEquals(pellets, hits);
        assertEquals(2, p.method_6047().getDamage());
    }

    /** The blunderbuss is refused while riding and when downed by the effect or another mod's isDowned tag. */
    @Test
    void blunderbussRefusals() {
        class_3222 rider = gunner(ModItems.BLUNDERBUSS, ModItems.TROMBLONE_PAPER_CARTRIDGE);
        mount(rider);
        assertEquals(class_1269.FAIL, use(rider, MAIN).getResult());
        assertEquals("This weapon is too heavy to shot from a horse!", lastMessage(rider));

        class_3222 slowed = gunner(ModItems.BLUNDERBUSS, ModItems.TROMBLONE_PAPER_CARTRIDGE);
        slowed.method_6092(new class_1293(class_1294.field_5909, 100, 250));
        assertEquals(class_1269.FAIL, use(slowed, MAIN).getResult());

        Dummy tagged = target(0, 0);
        tagged.downed = true;
        hold(tagged, ModItems.BLUNDERBUSS);
        tagged.method_31548().setStack(1, new class_1799(ModItems.TROMBLONE_PAPER_CARTRIDGE));
        assertEquals(class_1269.FAIL, use(tagged, MAIN).getResult());
        for (class_1657 p : List.of(rider, slowed, tagged)) assertFalse(p.method_6115());
    }

    /** A blunderbuss misfire in the rain gives a tromblone cartridge back. */
    @Test
    void blunderbussMisfireRefundsTromblone() {
        class_3222 p = gunner(ModItems.BLUNDERBUSS, ModItems.TROMBLONE_PAPER_CARTRIDGE);
        load(p, MAIN);
        world.setRaining(true);
        world.setSeed(4096); // first roll 0.098 < 0.15
        use(p, MAIN);
        assertEquals(1, p.method_6047().getDamage());
        assertEquals(4, p.method_31548().method_5438(1).getCount());
    }

    /** Job 13: the bayonet musket fires as the musket, stabs with +5 / -2.4 in the main hand and wears a point a stab. */
    @Test
    void musketWithBayonet() {
        class_3222 p = gunner(ModItems.MUSKET_WITH_BAYONET, ModItems.PAPER_CARTRIDGE);
        class_1799 gun = p.method_6047();
        Dummy t = target(0.5, 5);
        load(p, MAIN);
        assertEquals(List.of("player 13.50", "indirectMagic 4.50"), fire(p, MAIN, t));
        var mods = gun.method_7909().method_7844(class_1304.field_6173);
        assertEquals(5.0, mods.get(class_5134.field_23721).iterator().next().getValue());
        assertEquals(-2.4, mods.get(class_5134.field_23723).iterator().next().getValue());
        assertTrue(gun.method_7909().method_7873(gun, t, p));
        assertEquals(2, gun.getDamage());
    }
}
