// Stand-in for Minecraft 1.20.1's net.minecraft.block.FlowerPotBlock (intermediary class_2362), written from the mod's calls.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_2362 extends class_2248 {
    public class_2362(String id, float blastResistance, boolean solid, boolean opaque, boolean dropsSelf) {
        super(id, blastResistance, solid, opaque, dropsSelf, Map.of(), Set.of());
    }
}
