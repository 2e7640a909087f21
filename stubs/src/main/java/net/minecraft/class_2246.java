// Stand-in for Minecraft 1.20.1's net.minecraft.block.Blocks (intermediary class_2246), written from the mod's calls.
package net.minecraft;

import java.util.Map;
import java.util.Set;

/**
 * Blocks here are never registered, unlike the game's Blocks, which registers each one under its
 * id as it is made.
 */
public class class_2246 {
    public static final class_2248 AIR = plain("air", 0F, false, false, false);
    public static final class_2248 STONE = plain("stone", 6F, true, true, true);
    public static final class_2248 WATER = plain("water", 100F, false, false, false);
    public static final class_2248 OAK_LEAVES = new class_2248("oak_leaves", 0.2F, true, false, true, Map.of(), Set.of(class_3481.field_15503));
    /**
     * Made with no state properties, unlike the game's TNT and pane blocks, whose states carry
     * properties.
     */
    public static final class_2248 TNT = new class_2530("tnt", 0F, true, true, true);
    public static final class_2248 WHITE_STAINED_GLASS = new class_2506("white_stained_glass", 0.3F, true, false, false);
    public static final class_2248 WHITE_STAINED_GLASS_PANE = new class_2504("white_stained_glass_pane");
    public static final class_2248 FLOWER_POT = new class_2362("flower_pot", 0F, true, false, true);
    public static final class_2248 field_10002 = plain("redstone_block", 6F, true, true, true);
    public static final class_2248 field_10033 = plain("glass", 0.3F, true, false, false);
    public static final class_2248 field_10085 = plain("iron_block", 6F, true, true, true);
    public static final class_2248 field_10285 = new class_2389("glass_pane", 0.3F, true, false, false);
    public static final class_2248 field_10295 = plain("ice", 0.5F, true, false, false);
    public static final class_2248 field_10343 = plain("cobweb", 4F, false, false, false);
    public static final class_2248 field_22422 = new class_4850("target");
    public static final class_2248 field_27115 = plain("tinted_glass", 0.3F, true, false, true);

    static {
        WATER.fluid = class_3610.WATER;
    }

    private static class_2248 plain(String id, float blastResistance, boolean solid, boolean opaque, boolean dropsSelf) {
        return new class_2248(id, blastResistance, solid, opaque, dropsSelf, Map.of(), Set.of());
    }
}
