/*
 * Exercises the rifle through the Scene harness: a reload by holding use, aiming a loaded rifle,
 * firing it on the server with the fire packet, and firing it from a left click on the client.
 * Each test builds a player with rifleman, drives time with ticks and reads the results from
 * world.effects, count and charged. Firing goes through ModMessages.sendToServer, so the server
 * player's rifle changes even when the click comes from the separate client player in
 * leftClickFiresUnlessDowned.
 */
package com.ralvolor.napoleonarmory.item;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvolor.napoleonarmory.Scene;
import com.ralvolor.napoleonarmory.item.custom.RifleItem;
import com.ralvolor.napoleonarmory.mixin.MouseHandlerMixin;
import com.ralvolor.napoleonarmory.networking.ModMessages;
import com.ralvolor.napoleonarmory.networking.packet.C2SFireMusketPacket;
import com.ralvolor.napoleonarmory.sound.ModSounds;

import java.lang.reflect.Method;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class RifleTest extends Scene {
    private static final class_1268 MAIN = class_1268.field_5808;

    /** A player holding a rifle, with cartridges in the next slot. */
    private class_3222 rifleman(int cartridges) {
        class_3222 p = player(0.5, 0, 0.5);
        hold(p, ModItems.RIFLE);
        // The cartridges are inserted rather than put in a fixed slot, and reloadHold expects them
        // at main index 1, right after the held rifle.
        p.method_31548().method_7394(new class_1799(ModItems.PAPER_CARTRIDGE, cartridges));
        return p;
    }

    /** Job 11: the 240-tick reload with its sounds at 20/140/160 ticks in; Quick Charge takes 15 a level, floor 1. */
    @Test
    void reloadHold() {
        class_3222 p = rifleman(2);
        class_1799 rifle = p.method_6047();
        use(p, MAIN);
        // Use starts the full 240-tick reload because the rifle is unloaded and cartridges are
        // present.
        assertEquals(240, p.getItemUseTimeLeft());
        StringBuilder heard = new StringBuilder();
        // Each pass advances one tick and appends that tick's number once for each effect added
        // during it, so two effects in one tick would show the number twice.
        for (int t = 1; t <= 240; t++) {
            int before = world.effects.size();
            ticks(1);
            for (int i = before; i < world.effects.size(); i++) heard.append(t).append(' ');
        }
        // A sound due 20 ticks into the reload is first seen on pass 21, and likewise at 141 and
        // 161. The fourth entry lands on pass 240, the tick the reload completes.
        assertEquals("21 141 161 240 ", heard.toString());
        assertEquals(1, count("sound", ModSounds.MUSKET_LOAD_START));
        assertEquals(1, count("sound", ModSounds.MUSKET_LOAD_MIDDLE));
        assertTrue(charged(rifle));
        // Two cartridges minus the one this reload used leaves 1.
        assertEquals(1, p.method_31548().main.get(1).getCount());

        // Each pair is an enchantment level and its expected use time. Level 3 gives 240 - 3 * 15
        // = 195, and level 16 would give 0, so the floor of 1 applies.
        for (int[] levelAndTicks : new int[][] {{3, 195}, {16, 1}}) {
            class_1799 quick = hold(p, ModItems.RIFLE);
            quick.addEnchantment(class_1893.field_9098, levelAndTicks[0]);
            ticks(25);
            use(p, MAIN);
            assertEquals(levelAndTicks[1], p.getItemUseTimeLeft());
            // Ends the use so the next level starts a new reload on a fresh rifle.
            p.stopUsingItem();
        }
    }

    /** Job 11: a loaded rifle aims on use (72000 ticks, no shot, no reload sounds); letting go only stops the aim. */
    @Test
    void loadedRifleAims() {
        class_3222 p = rifleman(1);
        class_1799 rifle = p.method_6047();
        load(p, MAIN);
        // Clears the effects from loading so the final isEmpty check only sees what aiming
        // produced.
        world.effects.clear();
        use(p, MAIN);
        // The 72000-tick aim is far longer than the 200 ticks held here, so the use never runs out
        // on its own.
        assertEquals(72000, p.getItemUseTimeLeft());
        ticks(200);
        p.stopUsingItem();
        assertFalse(p.method_6115());
        assertTrue(charged(rifle));
        assertTrue(world.effects.isEmpty());
    }

    /** Job 11: the fire packet makes the server fire the aimed rifle: 24 damage split 12 + 12, unloaded, aim ended. */
    @Test
    void firePacketFiresLoadedRifle() {
        class_3222 p = rifleman(1);
        class_1799 rifle = p.method_6047();
        // The target stands 6 blocks along z from the shooter with 50 health, so the 24 damage
        // leaves it alive at 26.
        class_3222 target = new class_3222(world);
        target.method_5814(0.5, 0.5, 6.5);
        target.setMaxHealth(50);
        world.method_8649(target);
        load(p, MAIN);
        use(p, MAIN);
        ModMessages.sendToServer(new C2SFireMusketPacket());
        assertFalse(charged(rifle));
        assertFalse(p.method_6115());
        // The shot costs one point of durability.
        assertEquals(1, rifle.getDamage());
        assertEquals(1, count("sound", ModSounds.RIFLE_FIRE));
        // The health check waits one tick, while the unloading, the ended aim, the durability and
        // the sound are all checked before it.
        ticks(1);
        assertEquals(26, target.getHealth(), 1e-3);
    }

    /** Job 11: a fire packet with no loaded rifle in the main hand does nothing. */
    @Test
    void firePacketWithoutLoadedRifle() {
        class_3222 p = rifleman(1);
        class_1799 rifle = p.method_6047();
        // This first packet comes while the rifle is still unloaded.
        ModMessages.sendToServer(new C2SFireMusketPacket());
        // A loaded musket in the main hand must not answer the fire packet either, so it stays
        // charged and undamaged.
        class_1799 musket = hold(p, ModItems.MUSKET);
        load(p, MAIN);
        world.effects.clear();
        ModMessages.sendToServer(new C2SFireMusketPacket());
        assertTrue(charged(musket));
        assertEquals(0, rifle.getDamage() + musket.getDamage());
        assertTrue(world.effects.isEmpty());
    }

    /** Job 11: a left click while aiming a loaded rifle fires it through the packet, unless the player is downed. */
    @Test
    void leftClickFiresUnlessDowned() throws ReflectiveOperationException {
        class_3222 p = rifleman(1);
        class_1799 rifle = p.method_6047();
        load(p, MAIN);
        use(p, MAIN);
        class_310 client = class_310.method_1551();
        client.world = new class_638();
        for (boolean downed : new boolean[] {true, false}) {
            // A new client player on each pass keeps the aim and effects of the downed pass from
            // carrying into the next one.
            client.field_1724 = new class_746(client.world);
            // The client player aims its own loaded rifle because the mixin decides from client
            // state. The shot itself lands on the server player p.
            RifleItem.setCharged(hold(client.field_1724, ModItems.RIFLE), true);
            client.field_1724.method_6019(MAIN);
            if (downed) client.field_1724.method_6092(new class_1293(class_1294.field_5909, 100, 250));
            Method click = MouseHandlerMixin.class.getDeclaredMethod("napoleonarmory$onMouseClick", long.class, int.class, int.class, int.class, CallbackInfo.class);
            click.setAccessible(true);
            CallbackInfo ci = new CallbackInfo("method_1601", true);
            // The handler is private to the mixin, so it is found by name and called reflectively
            // with a fresh cancellable CallbackInfo.
            click.invoke(new MouseHandlerMixin(), 0L, 0, 1, 0, ci);
            // The click is cancelled only when it turned into a shot.
            assertEquals(!downed, ci.isCancelled());
            // Only the pass that is not downed fires, which unloads the server player's rifle. The
            // downed pass runs first, so the rifle is still loaded then.
            assertEquals(downed, charged(rifle));
            assertEquals(downed, client.field_1724.method_6115());
        }
    }
}
