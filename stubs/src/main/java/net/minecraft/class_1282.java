// Stand-in for Minecraft 1.20.1's net.minecraft.entity.damage.DamageSource (intermediary class_1282), written from the mod's calls.
package net.minecraft;

import java.util.Set;
import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final String name;
    @Nullable private final class_1297 source;
    @Nullable private final class_1297 attacker;
    private final Set<class_6862<class_1282>> tags;

    /**
     * Minecraft builds a DamageSource from a registered damage type whose tags method_48789 reads.
     * In this stub, the name and tag set are passed in directly.
     */
    public class_1282(String name, @Nullable class_1297 source, @Nullable class_1297 attacker, Set<class_6862<class_1282>> tags) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
        this.tags = tags;
    }

    @Nullable
    public class_1297 method_5529() {
        return attacker;
    }

    @Nullable
    public class_1297 method_5526() {
        return source;
    }

    public boolean method_48789(class_6862<class_1282> tag) {
        return tags.contains(tag);
    }

    /** Host: the damage type's name ("thrown", "player", "indirectMagic", "explosion"). */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "DamageSource (" + name + ")";
    }
}
