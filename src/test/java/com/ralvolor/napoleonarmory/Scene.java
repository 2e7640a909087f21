package com.ralvolor.napoleonarmory;

import com.ralvolor.napoleonarmory.item.custom.MusketItem;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;

/**
 * A server with one world, the mod loaded once through fabric.mod.json by the stand-in launcher.
 * Each test gets a fresh world, unloaded afterwards so its bullets are cleared.
 */
public abstract class Scene {
    static {
        StandInLauncher.load();
    }

    protected final MinecraftServer server = new MinecraftServer();
    protected final class_3218 world = new class_3218(server);

    protected Scene() {
        world.setSeed(1);
    }

    /** Unloads the world and leaves the client without a world or player. */
    @AfterEach
    void unloadWorld() {
        server.unloadWorld(world);
        class_310.method_1551().field_1724 = null;
        class_310.method_1551().world = null;
    }

    /** A survival player standing on the ground at x, y, z, connected as the client's player. */
    protected class_3222 player(double x, double y, double z) {
        class_3222 player = new class_3222(world);
        player.method_5814(x, y, z);
        player.setOnGround(true);
        world.method_8649(player);
        ClientPlayNetworking.connect(server, player);
        return player;
    }

    protected static class_1799 hold(class_1657 player, class_1935 item) {
        class_1799 stack = new class_1799(item);
        player.setStackInHand(class_1268.field_5808, stack);
        return stack;
    }

    /** Uses the item in that hand as the game does: refused while its cooldown runs. */
    protected class_1271<class_1799> use(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (player.method_7357().isCoolingDown(stack.method_7909())) return class_1271.method_22431(stack);
        return stack.method_7909().method_7836(world, player, hand);
    }

    /** Holds use until a musket-like item finishes loading, then lets its cooldown run out. */
    protected void load(class_1657 player, class_1268 hand) {
        use(player, hand);
        ticks(player.getItemUseTimeLeft() + 25);
    }

    protected void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    protected void set(int x, int y, int z, class_2680 state) {
        world.method_8652(new class_2338(x, y, z), state, 3);
    }

    protected long count(String kind, Object what) {
        return world.effects.stream().filter(e -> e.kind().equals(kind) && (what == null || e.what().equals(what))).count();
    }

    protected static boolean charged(class_1799 stack) {
        return MusketItem.isCharged(stack);
    }

    protected static String lastMessage(class_1657 player) {
        return player.lastMessage().text().getString();
    }
}
