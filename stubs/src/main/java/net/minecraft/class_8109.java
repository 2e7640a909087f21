// Stand-in for Minecraft 1.20.1's net.minecraft.entity.damage.DamageSources (intermediary class_8109), written from the mod's calls.
package net.minecraft;

import java.util.Set;
import org.jetbrains.annotations.Nullable;

public class class_8109 {
    public class_1282 method_48811(class_1297 source, @Nullable class_1297 attacker) {
        return new class_1282("thrown", source, attacker, Set.of());
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282("player", attacker, attacker, Set.of());
    }

    public class_1282 method_48815(class_1297 source, @Nullable class_1297 attacker) {
        return new class_1282("indirectMagic", source, attacker, Set.of());
    }

    /** Host: an explosion's damage, as a blast caused by source (lit by attacker) deals it. */
    public class_1282 explosion(@Nullable class_1297 source, @Nullable class_1297 attacker) {
        return new class_1282("explosion", source, attacker, Set.of(class_8103.field_42249));
    }
}
