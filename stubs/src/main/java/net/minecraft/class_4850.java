// Stand-in for Minecraft 1.20.1's net.minecraft.block.TargetBlock (intermediary class_4850), written from the mod's calls.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_4850 extends class_2248 {
    public class_4850(String id) {
        super(id, 0.5F, true, true, true, Map.of(class_2741.field_12511, 0), Set.of());
    }
}
